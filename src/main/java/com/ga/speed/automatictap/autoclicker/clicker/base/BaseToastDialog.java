package com.ga.speed.automatictap.autoclicker.clicker.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import app.animation.AnimatorDispatchListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

/**
 * A message shown like a toast: it takes no touches, stays for a moment, fades out and then
 * dismisses itself (AnimatorDispatchListener kind 4).
 */
public class BaseToastDialog<VB extends ViewBinding> extends BaseDialog {
    public static final long SHOW_MILLIS = 1500L;
    public static final long FADE_MILLIS = 500L;

    public final Lazy<VB> lazyBinding;

    public BaseToastDialog(Context context, Function1<? super LayoutInflater, ? extends VB> inflater) {
        super(context);
        this.lazyBinding = LazyKt.lazy(() -> inflater.invoke(LayoutInflater.from(getContext())));
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(lazyBinding.getValue().getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();
        View root = lazyBinding.getValue().getRoot();
        ObjectAnimator fade = ObjectAnimator.ofFloat(root, View.ALPHA, 1f, 0f);
        fade.setStartDelay(SHOW_MILLIS);
        fade.setDuration(FADE_MILLIS);
        fade.addListener(new AnimatorDispatchListener(this, 4));
        fade.start();
    }
}
