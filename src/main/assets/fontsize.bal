# Font size screen; LS_fontsize centres seekbar1.
SeekBar seekbar1 10 100 300 40
