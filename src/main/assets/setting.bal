# Settings screen. Type name left top width height, in dip; LS_setting places them.
ListView listviewsettings 0 0 320 480
ListView listviewlevels 0 0 320 480
