# High score screen. Each line: Type name left top width height [text], in dip; LS_highscore scales them.
EditText txtname 10 10 200 50
Button btnsend 220 10 90 50 Send
ListView lvscores 10 70 300 350
