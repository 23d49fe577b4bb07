package com.tv.xtvandroid.ui.player

import androidx.appcompat.app.AppCompatActivity

class PlaybackActivity : AppCompatActivity()
