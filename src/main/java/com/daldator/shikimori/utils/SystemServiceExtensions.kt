/*
 * Typed accessors for three system services. Each casts getSystemService's result to a non-null
 * type, so a null result throws instead of returning null.
 */
package com.daldator.shikimori.utils

import android.app.DownloadManager
import android.content.Context
import android.media.AudioManager
import android.view.inputmethod.InputMethodManager

fun Context.downloadManager(): DownloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

fun Context.audioManager(): AudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

fun Context.inputMethodManager(): InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
