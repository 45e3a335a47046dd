/*
 * Runnable that forwards a stored target and argument to one of ten static callbacks. These belong
 * to the AndroidX fragment, lifecycle, location, profile installer, font and window libraries.
 * kind selects the callback, and each callback fixes the types that target and argument must have.
 */
package app.runtime;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.window.area.RearDisplaySessionImpl;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;

	/**
	 * Nothing is checked here: a kind whose target or argument types don't match fails only when
	 * run casts them.
	 */
	public DispatchRunnable(final int kind, final Object target, final Object argument) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public void run() {
		// Each branch returns right after its single call, so one run invokes exactly one
		// callback.
		switch (this.kind) {
			case 0: DefaultSpecialEffectsController.c((DefaultSpecialEffectsController)this.target, (SpecialEffectsController.Operation)this.argument); return;
			case 1: DispatchQueue.a((DispatchQueue)this.target, (Runnable)this.argument); return;
			case 2: ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper)this.target, (ArrayList)this.argument); return;
			case 3: FragmentStrictMode.b((FragmentStrictMode.Policy)this.target, (Violation)this.argument); return;
			// Unlike kind 3, which takes a policy object, kind 4 takes a String as its target.
			case 4: FragmentStrictMode.a((String)this.target, (Violation)this.argument); return;
			// Kind 5 needs a Consumer target and a Location argument, for example.
			case 5: LocationManagerCompat.a((Consumer)this.target, (Location)this.argument); return;
			case 6: ProfileInstallerInitializer.a((ProfileInstallerInitializer)this.target, (Context)this.argument); return;
			case 7: ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback)this.target, (Typeface)this.argument); return;
			case 8: SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper)this.target, (WindowLayoutInfo)this.argument); return;
			case 9:
			// Kind 9 and any value outside 0 to 8 both land here, so an unknown kind ends in a
			// cast to RearDisplaySessionConsumer rather than being skipped.
			default: WindowAreaControllerImpl.RearDisplaySessionConsumer.a((WindowAreaControllerImpl.RearDisplaySessionConsumer)this.target, (RearDisplaySessionImpl)this.argument);
		}
	}
}
