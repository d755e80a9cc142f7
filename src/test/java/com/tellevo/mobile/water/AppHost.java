package com.tellevo.mobile.water;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.Companylogo;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's host: launches CrashApplication and the launcher activity Companylogo under Robolectric,
 * as a phone launches the app, and prints what the screen shows and which screen follows.
 * Run it with: mvn -q test -Dtest=AppHost
 */
public class AppHost extends AppTest {

	@Test
	public void launch() {
		Activity logo = Robolectric.buildActivity(Companylogo.class).setup().get();
		System.out.println("Screen: " + logo.getClass().getSimpleName());
		print(logo.getWindow().getDecorView());
		// Waits for Companylogo to finish before reading which screen it started; waitUntil fails
		// after 10 s.
		waitUntil(() -> logo.isFinishing());
		Intent next = nextStarted(logo);
		// next is null when the logo screen finished without starting another one.
		System.out.println("Next screen: " + (next == null ? "none" : next.getComponent().getShortClassName()));
	}

	/**
	 * Walks the view tree depth first and prints visible text; children of a hidden group are
	 * still visited.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
