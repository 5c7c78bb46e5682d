/*
 * Provides a live wallpaper whose engine, each time it becomes visible, locks the surface canvas
 * and draws the device's current static wallpaper into it. The wallpaper drawable is read through
 * WallpaperManager and rendered into a bitmap at its intrinsic size. When no bitmap can be
 * produced, the surface is filled white instead. The engine also releases a media player on
 * destroy when one is held.
 */
package com.selvobex.questionstrip.Tools;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

public class LiveWallpaperService extends WallpaperService {

	private static final String TAG = "LiveWaperServiceCamera";

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine(this);
	}

	public class WallpaperEngine extends Engine {

		private MediaPlayer mediaPlayer = null;
		private Context context;

		public WallpaperEngine(LiveWallpaperService liveWallpaperService) {
			super();
			this.context = liveWallpaperService;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);

		}

		public void showWall() {
			try {
				// lockCanvas can return null, e.g. when the surface is not ready, in which case
				// nothing is drawn this time.
				Canvas canvas = getSurfaceHolder().lockCanvas();
				if (canvas == null) {
					return;
				}
				try {
					Bitmap bt = creatBitamp();
					if (bt != null) {
						// Drawn unscaled at the top-left, so a bitmap smaller than the surface
						// leaves the rest undrawn and a larger one is cropped.
						canvas.drawBitmap(bt, 0, 0, new Paint());
					} else {
						canvas.drawColor(Color.WHITE);
					}
				} finally {
					// The locked canvas must be posted for the frame to appear and the surface to
					// be released, also when drawing failed.
					getSurfaceHolder().unlockCanvasAndPost(canvas);
				}
			} catch (Exception r) {
				r.printStackTrace();
			}

		}

		public Bitmap creatBitamp() {
			// Below API 24 no wallpaper is read and null is returned, which makes showWall fill
			// the surface white.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				try {
					WallpaperManager wallpaperManager =
							WallpaperManager.getInstance(getApplicationContext());
					Drawable wallpaperDrawable = wallpaperManager.getDrawable();
					Bitmap bitmap = drawableToBitmap(wallpaperDrawable);
					return bitmap;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		public Bitmap drawableToBitmap(Drawable drawable) {
			// Uses ARGB_8888 when the drawable may have transparency and RGB_565 only for an
			// opaque one. A drawable with no intrinsic size reports -1, which makes createBitmap
			// throw; creatBitamp catches that and returns null.
			Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
					.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config
					.ARGB_8888 : Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
					.getIntrinsicHeight());
			drawable.draw(canvas);
			return bitmap;
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onDestroy() {
			Log.i("方法方法付", "onDestroy()");
			if (mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			super.onDestroy();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			Log.d(TAG, "onVisibilityChangedvisible:" + visible);
			// Redraws on every change to visible, so the shown image follows the current system
			// wallpaper each time the wallpaper comes back into view.
			if (visible) {
				showWall();
			}
		}
	}
}
