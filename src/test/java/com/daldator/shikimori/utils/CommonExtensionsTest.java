/*
 * Robolectric tests that call the Kotlin helpers in CommonExtensionsKt from Java, as the screens
 * do: nested splitting, text and number conversions, host prefixing, drawable tinting, and the
 * order of loading-view calls around an RxJava Single. The host test reaches the default-argument
 * bridge by reflection and sets the base-URL system property only for its own duration. The tint
 * test draws into an overriding Canvas to capture the paint a drawable uses.
 */
package com.daldator.shikimori.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.daldator.shikimori.R;
import com.daldator.shikimori.presentation.view.base.loading.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Kotlin helpers as the screens call them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonExtensionsTest {
    @Test
    public void splitKeepsNestedGroupsAndTrailingText() {
        // The inner "[c]" does not close the group; only the matching "]" does, so "[b [c] d]"
        // stays one piece between "a " and " e".
        assertArrayEquals(new String[]{"a ", "[b [c] d]", " e"}, CommonExtensionsKt.splitWithSavedNested("a [b [c] d] e", '[', ']'));
        // Input that ends on a group gives no empty trailing piece.
        assertArrayEquals(new String[]{"x", "[y]"}, CommonExtensionsKt.splitWithSavedNested("x[y]", '[', ']'));
    }

    @Test
    public void textAndNumberConversions() {
        // An empty string gives null, not an empty string.
        assertNull(CommonExtensionsKt.firstUpperCase(""));
        assertEquals("Naruto shippuden", CommonExtensionsKt.firstUpperCase("naruto shippuden"));
        // Only 1 is true; 0 and negatives are false, and values above 1 give null.
        assertNull(CommonExtensionsKt.toBoolean(2));
        assertTrue(CommonExtensionsKt.toBoolean(1));
        assertFalse(CommonExtensionsKt.toBoolean(0));
        assertFalse(CommonExtensionsKt.toBoolean(-3));
        // Zero is shown as "xxx" rather than "0"; other counts are plain digits.
        assertEquals("xxx", CommonExtensionsKt.formatCount(0));
        assertEquals("7", CommonExtensionsKt.formatCount(7));
    }

    @Test
    public void relativeAddressesGoToTheConfiguredHost() throws Exception {
        // Kotlin callers leave the host out; its default is the base-URL setting.
        Method withDefaultHost = CommonExtensionsKt.class.getMethod("appendHostIfNeed$default", String.class, String.class, int.class, Object.class);
        // The property is set before the calls and cleared in finally, so no other test sees it
        // even when an assertion fails.
        System.setProperty("catalogue.baseUrl", "http://127.0.0.1:1/");
        try {
            // The int is Kotlin's mask of omitted default arguments and the trailing Object is
            // unused, so the null host is replaced by the default. A relative path is then
            // prefixed with the base URL, while an absolute one (next line) comes back unchanged.
            assertEquals("http://127.0.0.1:1/images/a.png", withDefaultHost.invoke(null, "images/a.png", null, 1, null));
            assertEquals("https://cdn/x.png", withDefaultHost.invoke(null, "https://cdn/x.png", null, 1, null));
        } finally {
            System.clearProperty("catalogue.baseUrl");
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTintReachesOnlyItsOwnDrawable() {
        Context context = RuntimeEnvironment.getApplication();
        assertNotNull(drawnFilter(CommonExtensionsKt.drawable(context, R.drawable.ic_arrow_back, R.color.tab_selected)));
        // The untinted drawable is loaded from the same resource after the tinted one. A null
        // filter shows that the first tint did not carry over to it.
        assertNull(drawnFilter(CommonExtensionsKt.drawable(context, R.drawable.ic_arrow_back)));
    }

    /**
     * The colour filter the drawable paints its bitmap with, its tint among them.
     */
    private static ColorFilter drawnFilter(Drawable drawable) {
        // An array holds the result because the anonymous Canvas can only write to an effectively
        // final variable. If the drawable never calls drawBitmap, the result stays null.
        ColorFilter[] filter = new ColorFilter[1];
        drawable.setBounds(0, 0, 24, 24);
        drawable.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                filter[0] = paint.getColorFilter();
            }
        });
        return filter[0];
    }

    @Test
    public void loadingLogicShowsContentOnlyOnSuccess() {
        RecordingView view = new RecordingView();
        CommonExtensionsKt.appendLoadingLogic(Single.just(1), view).subscribe();
        // On success, content is hidden first and shown only after the loading indicator is
        // hidden.
        assertEquals(Arrays.asList("showLoading", "hideEmpty", "hideNetwork", "content false", "hideLoading", "content true"), view.calls);

        view.calls.clear();
        CommonExtensionsKt.appendLoadingLogic(Single.<Integer>error(new RuntimeException()), view).subscribe(x -> {
        }, e -> {
        });
        // On error, the same steps run without the final content true.
        assertEquals(Arrays.asList("showLoading", "hideEmpty", "hideNetwork", "content false", "hideLoading"), view.calls);

        view.calls.clear();
        // Disposing before any result still ends with hideLoading, so the indicator cannot stay
        // on.
        CommonExtensionsKt.appendLoadingLogic(SingleSubject.<Integer>create(), view).subscribe().dispose();
        assertEquals("hideLoading", view.calls.get(view.calls.size() - 1));
    }

    /**
     * Records each call by name, in order. The light-loading calls appear in none of the expected
     * sequences.
     */
    private static class RecordingView implements LoadingView {
        final List<String> calls = new ArrayList<>();

        public void onShowLoading() {
            calls.add("showLoading");
        }

        public void onHideLoading() {
            calls.add("hideLoading");
        }

        public void onShowLightLoading() {
            calls.add("showLight");
        }

        public void onHideLightLoading() {
            calls.add("hideLight");
        }

        public void showContent(boolean show) {
            calls.add("content " + show);
        }

        public void hideEmptyView() {
            calls.add("hideEmpty");
        }

        public void hideNetworkView() {
            calls.add("hideNetwork");
        }
    }
}
