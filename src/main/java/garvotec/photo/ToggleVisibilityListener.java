/*
 * Click handler that hides the hint view and starts the hint animator, at most once per animation
 * unless the tap count has been reset.
 */
package garvotec.photo;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {
	final Pantalla2 screen;
	
	ToggleVisibilityListener(Pantalla2 screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(View v) {
		// A tap restarts the animation only when nothing is animating or no earlier tap was
		// counted; later taps during the animation just keep the count at 1.
		if ( !screen.animating || ( screen.tapCount == 0 ) ) {
			screen.hintView.setVisibility(View.INVISIBLE);
			screen.hintAnimator.start();
			screen.animating = true;
		}
		screen.tapCount = 1;
	}

}
