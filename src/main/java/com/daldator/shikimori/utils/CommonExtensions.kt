/*
 * Kotlin extension helpers for Android screens. They cover resource lookups (dimensions, colours,
 * drawables with optional tint, pixel maths), spans that style a whole string, small string and
 * collection conversions, and RxJava Single operators that drive a LoadingView through its
 * loading, empty, network and content states around a subscription. The helpers are mostly
 * independent; the tinted drawable overload chains drawable(id), color and tint.
 */
package com.daldator.shikimori.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import com.daldator.shikimori.AppSettings
import com.daldator.shikimori.R
import com.daldator.shikimori.presentation.view.base.loading.LoadingView

fun Context.dimen(dimenId: Int): Float = resources.getDimension(dimenId)

fun Boolean.toInt() = if (this) 1 else 0

/**
 * Only exactly 1 maps to true; 0 and every negative value map to false, and values above 1 give
 * null, so -1 returns false.
 */
fun Int.toBoolean(): Boolean? {
    if (this > 1) return null
    return this == 1
}

/**
 * The first character is upper-cased and the rest is kept as is, so "abc" gives "Abc"; an empty
 * string gives null.
 */
fun String.firstUpperCase() : String? =
        if (TextUtils.isEmpty(this)) null
        else substring(0, 1).toUpperCase() + substring(1)

/**
 * The span covers the whole string; because it is exclusive at both ends, text later inserted at
 * either edge is not coloured.
 */
fun String.colorSpan(color: Int): SpannableStringBuilder {
    return SpannableStringBuilder().append(this).apply {
        setSpan(ForegroundColorSpan(color), 0, this@colorSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun String.toLink(url: String?): SpannableStringBuilder {
    val str = this

    return SpannableStringBuilder().append(this).apply {
        setSpan(URLSpan(url), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}


fun String.toBold(): SpannableStringBuilder {
    val str = this

    return SpannableStringBuilder().append(this).apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

// Splits the string into parts, keeping each top-level [first]...[last] group (with its nested groups) as one part
fun String.splitWithSavedNested(first: Char, last: Char): Array<String> {
    // Example with '(' and ')': "a(b(c))d" gives "a", "(b(c))", "d", since only the outermost
    // opening and closing characters flush the buffer; "(a)b" starts with an empty part.
    val splitList = arrayListOf<String>()
    var char : Char

    var count = 0

    val buffer = arrayListOf<Char>()

    for (i in 0 until this.length) {
        char = get(i)

        when {
            // Opening characters nested inside a group only raise the depth, so they stay in the
            // current part.
            char == first -> {
                count++

                if (count == 1)
                    splitList.add(String(buffer.toCharArray())).also { buffer.clear() }

                buffer.add(char)
            }
            char == last -> {
                count--

                buffer.add(char)

                if (count == 0) {
                    splitList.add(String(buffer.toCharArray())).also { buffer.clear() }
                }


            }
            // A plain character at the end flushes whatever is left; otherwise text is emitted
            // only at top-level group boundaries.
            i == this.lastIndex -> {
                buffer.add(char)

                splitList.add(String(buffer.toCharArray())).also { buffer.clear() }
            }
            else -> buffer.add(char)
        }
    }

    return splitList.toTypedArray()

}

fun String?.nullIfEmpty() = if (this.isNullOrEmpty()) null else this


@ColorInt
@JvmName("getColor")
fun Context.color(@ColorRes colorId: Int) = ContextCompat.getColor(this, colorId)

private fun Context.inflate(@LayoutRes layoutId: Int, parent: ViewGroup, attachToRoot: Boolean): View {
    return LayoutInflater.from(this).inflate(layoutId, parent, attachToRoot)
}

fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View {
    return context.inflate(layoutId, this, attachToRoot)
}

inline fun <T : Any> T?.doIfNotNull(f: (T) -> Unit) {
    this?.let {
        f.invoke(it)
    }
}

fun String.toUri(): Uri = Uri.parse(this)

fun <T : Any> MutableList<T>.clearAndAddAll(items: Collection<T>) {
    clear()

    addAll(items)
}

/**
 * On subscribe the loading indicator is shown and the empty, network and content views are hidden.
 * Loading is hidden on dispose or on either outcome, because doOnEvent fires on both success and
 * error. Content is shown again only on success.
 */
fun <T : Any> Single<T>.appendLoadingLogic(viewState: LoadingView): Single<T> =
        this.doOnSubscribe(Consumer<Disposable> { viewState.onShowLoading() })
                .doOnSubscribe(Consumer<Disposable> { viewState.hideEmptyView() })
                .doOnSubscribe(Consumer<Disposable> { viewState.hideNetworkView() })
                .doOnSubscribe(Consumer<Disposable> { viewState.showContent(false) })
                .doOnDispose(Action { viewState.onHideLoading() })
                .doOnEvent(BiConsumer<T, Throwable> { _, _ -> viewState.onHideLoading() })
                .doOnSuccess(Consumer<T> { viewState.showContent(true) })

/**
 * Toggles only the light loading indicator, leaving the other view states untouched.
 */
fun <T : Any> Single<T>.appendLightLoadingLogic(viewState: LoadingView): Single<T> =
        this.doOnSubscribe(Consumer<Disposable> { viewState.onShowLightLoading() })
                .doOnDispose(Action { viewState.onHideLightLoading() })
                .doOnEvent(BiConsumer<T, Throwable> { _, _ -> viewState.onHideLightLoading() })

/**
 * Any string that contains "http" anywhere is returned unchanged; otherwise the host is prefixed,
 * so "/api/x" becomes the base URL followed by "/api/x".
 */
fun String.appendHostIfNeed(host: String = AppSettings.baseUrl()): String =
        if (!this.contains("http")) host + this else this

/**
 * Zero is shown as a fixed placeholder text instead of "0".
 */
fun formatCount(count: Int) = if (count == 0) "xxx" else count.toString()

fun Context.drawable(resId: Int): Drawable? = AppCompatResources.getDrawable(this, resId)

fun Context.colorStateList(colorRes: Int): ColorStateList = AppCompatResources.getColorStateList(this, colorRes)

/**
 * A tint of 0 means no tint; otherwise the colour resource is resolved first and then applied.
 */
fun Context.drawable(drawableId: Int, @ColorRes tintColor: Int): Drawable? = drawable(drawableId)?.also { if (tintColor != 0) it.tint(color(tintColor)) }

/**
 * The drawable is mutated before the tint, so the state shared with other users of the same
 * resource keeps its colour.
 */
fun Drawable.tint(tintColor: Int) {
    this.mutate()
    DrawableCompat.setTint(this, tintColor)
}

/**
 * A null toolbar is ignored. The click listener is attached only when one is given, so the default
 * leaves the existing navigation click handling in place.
 */
fun Toolbar?.setupNavigation(iconId: Int = R.drawable.ic_arrow_back, clickListener: (() -> Unit)? = null) {
    if (this != null) navigationIcon = context?.drawable(iconId)

    clickListener?.let { listener ->
        this?.setNavigationOnClickListener { listener.invoke() }
    }
}

/**
 * The division result is truncated, so a 1080 px wide screen with a 320 px column gives 3 columns,
 * and a column wider than the screen gives 0.
 */
fun Context.calculateColumns(@DimenRes columnWidth: Int): Int = (resources.displayMetrics.widthPixels / dimen(columnWidth)).toInt()
/**
 * Truncates toward zero, so density 2.75 with 3 dp gives 8 px.
 */
fun Context.dp(dp: Int): Int = (this.resources.displayMetrics.density * dp).toInt()
