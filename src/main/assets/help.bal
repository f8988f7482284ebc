# Help screen; LS_help spreads both over the whole screen.
Panel pnlhelp 0 0 320 480
Label lblhelp 0 0 320 480
