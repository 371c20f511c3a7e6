package garvotec.photo;

import app.filters.swirl.Bitmap2;
import app.filters.swirl.Filter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

/**
 * Async task to apply effect into the photo without blocking the main thread.
 */
public class ApplyEffectTask extends AsyncTask<Void, Void, Bitmap> {
	final Pantalla2 screen;
  private Activity activity = null;
  private Filter effect;  
  
  /**
   * The image is handed over through the static Pantalla2.currentBitmap, which applyEffect reads.
   */
  public ApplyEffectTask(Pantalla2 screen, Activity activity, Filter effect, Bitmap img) {
	  this.screen = screen;
	  this.effect = effect;
    this.activity = activity;
    Pantalla2.currentBitmap = img;
  }
  
  /**
   * It applies the effect into the photo.
   */
  public Bitmap applyEffect(Void... params) {
    Bitmap2 input = null;

    try {
      input = new Bitmap2(Pantalla2.currentBitmap);
      // Static references are dropped so only the working copy holds the pixels while the filter
      // runs. The original survives when the layer is not 0.
      Pantalla2.currentBitmap = null;
      if(screen.layer == 0) {
        Pantalla2.originalBitmap = null;
      }
      System.gc();
    
      // Apply the filter
      if(effect != null) {
        input = effect.apply(input);
        input.commit();
      }
       
      return(input.toBitmap());
      
    } catch (Exception e) {
      // On failure, release the working bitmap and return no result
      if(input != null && !input.working.isRecycled()) {
        input.working.recycle();
        input.working = null;
        System.gc();
      }
      return(null);
    } finally {
      // Free the memory, no need to wait for the GC
      if(input != null && input.original.isRecycled()) {
        input.original.recycle();
        input.original = null;
        System.gc();
      }
    }
  }
  
  /**
   * It shows the result in the GUI.
   */
  protected void showResult(Bitmap result) {
    // A null result leaves both the photo view and the progress indicator as they were.
    if(result != null) {
      super.onPostExecute(result);
      Pantalla2.photoView.setImageBitmap(result);
      
      // On layer 0 the result becomes the new original as well.
      if(screen.layer == 0) {
        Pantalla2.originalBitmap = result;
        
      }
      Pantalla2.currentBitmap = result;
      Pantalla2.photoView.setVisibility(View.VISIBLE);
      screen.progressView.setVisibility(View.INVISIBLE);
    }
  }
  

  @Override
  public Bitmap doInBackground(Void... params) {
    return applyEffect(params);
  }
  
  @Override
  protected void onPostExecute(Bitmap result) {
    this.showResult(result);
  }
  
  @Override 
  protected void onPreExecute() {
    super.onPreExecute();
    // Runs on the main thread before the background work starts.
    screen.progressView.setVisibility(View.VISIBLE);
  }  
}
