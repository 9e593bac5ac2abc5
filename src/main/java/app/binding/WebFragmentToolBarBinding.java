/*
 * Holds the eight tool bar views that a subclass takes from its bindings array, as public final
 * fields set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the web page tool bar: navigation arrows, reload, close button and knob. It declares
 * no observed fields.
 */
public abstract class WebFragmentToolBarBinding extends ViewDataBinding {
    public final View arrowRedo;
    public final View arrowUndo;
    public final View btnUpdate;
    public final View closeButton;
    public final View closeKnob;
    public final View knobLayout;
    public final View navigationArea;
    /**
     * This is the only field typed ViewGroup; the other seven are plain Views.
     */
    public final ViewGroup toolbarLayout;

    public WebFragmentToolBarBinding(Object bindingComponent, View root, View arrowRedo, View arrowUndo,
            View btnUpdate, View closeButton, View closeKnob, View knobLayout, View navigationArea,
            ViewGroup toolbarLayout) {
        // The 0 declares no observable local fields for the base class to track.
        super(bindingComponent, root, 0);
        this.arrowRedo = arrowRedo;
        this.arrowUndo = arrowUndo;
        this.btnUpdate = btnUpdate;
        this.closeButton = closeButton;
        this.closeKnob = closeKnob;
        this.knobLayout = knobLayout;
        this.navigationArea = navigationArea;
        this.toolbarLayout = toolbarLayout;
    }
}
