/*
 * Background task that replaces ClrPk's placeholder MediaPlayer with one for R.raw.shapbak, then
 * sets it looping and starts it. Timestamps are logged before and after so the load time can be
 * measured.
 */
package com.garnobex.colacolddrinkvirtual;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Date;

public class MusicLoadTask extends AsyncTask<Void, Void, Void>{
	final ClrPk activity;
	public MusicLoadTask(ClrPk activity) {
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		activity.lastTimestamp = activity.dateFormat.format(new Date());
		Log.i("doInBackgroundStart", activity.lastTimestamp);

		// The constructor-time placeholder is released before the field is overwritten;
		// launchMasterActivity later stops and releases the new player.
		activity.mediaPlayer.release();
		activity.mediaPlayer = MediaPlayer.create(activity, R.raw.shapbak);

		activity.mediaPlayer.setLooping(true);
		activity.mediaPlayer.setVolume(100, 100);
		activity.mediaPlayer.start();
		activity.lastTimestamp = activity.dateFormat.format(new Date());
		Log.i("doInBackgroundEnd", activity.lastTimestamp);
		return null;
	}
}
