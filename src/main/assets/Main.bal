# Main screen. Each line: Type name left top width height [text], in dip; LS_main places them.
Label lblscore 0 50 96 40
Label lblmoves 96 50 96 40
Label lblbesttime 192 50 96 40
Button cmd_settings 288 50 32 40 Set
Button buttonplay 0 95 320 50
