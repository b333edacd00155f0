/*
 * Back callback for ThemeApplyActivity that moves work to the UI thread. Mode 0 posts a
 * TaskRunnable of kind 10 and any other mode posts kind 11, each built with this callback.
 */
package app.dispatch2;

import com.welrovan.theme.store.ThemeApplyActivity;

import tasks.TaskRunnable;

import themeapply.BackCallback;

public final class ThemeApplyCallback implements BackCallback {
		public final ThemeApplyActivity activity;

		public final int mode;
		
		@Override
		public void back(String str) {
			switch(mode){
				case 0:{
					srunnable:{
						TaskRunnable aRunnable=new TaskRunnable(this,10);
						activity.runOnUiThread(aRunnable);
					}
					break;
				}
				default:{
					srunnable:{
						TaskRunnable aRunnable=new TaskRunnable(this,11);
						activity.runOnUiThread(aRunnable);
					}
				}
			}
		}

		
		public ThemeApplyCallback(ThemeApplyActivity activity,int mode) {
			super();
			this.mode=mode;
			this.activity=activity;
		}

	}
