package com.ga.speed.automatictap.autoclicker.clicker.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

/**
 * Dialog built on a view binding. The binding is inflated on first use; when the dialog is first
 * shown its root becomes the content and initViews, then initListeners, run. Subclasses may run
 * initViews again to redraw.
 */
public abstract class BaseViewBindDialog<VB extends ViewBinding> extends BaseDialog {
    /**
     * The context the dialog was built with (an activity or the accessibility service).
     */
    public final Context context;
    private final Function1<? super LayoutInflater, ? extends VB> inflater;
    private VB binding;

    public BaseViewBindDialog(Context mContext, Function1<? super LayoutInflater, ? extends VB> inflater) {
        super(mContext);
        this.context = mContext;
        this.inflater = inflater;
    }

    public VB getBinding() {
        if (binding == null) {
            binding = inflater.invoke(LayoutInflater.from(getContext()));
        }
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        initViews();
        initListeners();
    }

    public abstract void initViews();

    public abstract void initListeners();
}
