package com.fendatec.wordoffice.service.ftp;

import android.annotation.TargetApi;
import android.graphics.drawable.Icon;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.officedocument.word.docx.document.viewer.R;

/**
 * Quick Settings tile reflecting the FTP server state.
 */
@TargetApi(24)
public class FtpTileService extends TileService {
	
	public static final int clinit = 0;
	
	/**
	 * Called when the user taps the Tile in an active or inactive state
	 */
	@Override
	public void onClick() {
		// unlockAndRun makes the user unlock a locked device first, so the lock screen cannot
		// start or stop the server.
		unlockAndRun(() -> {
			try {
				if(FtpService.isRunning()) {
					FtpServer.getInstance(FtpTileService.this).stop();
				} else {
					FtpServer.getInstance(FtpTileService.this).start();
				}
			}
			catch(Exception ex) {
				// Failures are only logged; onClick never updates the tile, so it shows the old
				// state until the next listening pass.
				ex.printStackTrace();
			}
		});
	}
	
	/**
	 * Called when the Tile enters the listening state,
	 * which should use available opportunity to synchronize your Tile UI with the true model data
	 */
	@Override
	public void onStartListening() {
		super.onStartListening();
		try {
			// Any failure here, including a null tile, is swallowed and leaves the tile as it was.
			Tile tile = getQsTile();
			char[] keystorePassword = FtpService.KEYSTORE_PASSWORD;
			if(FtpService.isRunning()) {
				tile.setState(Tile.STATE_ACTIVE);
				// Both branches use the same icon; only the tile state shows running versus
				// stopped.
				tile.setIcon(Icon.createWithResource(this, R.drawable.ic_word_office));
			} else {
				tile.setState(Tile.STATE_INACTIVE);
				tile.setIcon(Icon.createWithResource(this, R.drawable.ic_word_office));
			}
			// Changes to the tile do not appear until updateTile is called.
			tile.updateTile();
		} catch(Exception exception) {
			// Ignored
		}
	}
	
	/**
	 * Called when the Tile leaves the listening state,
	 * during which you should not update Tile state or request Tile state changes
	 */
	@Override
	public void onStopListening() {
		super.onStopListening();
	}
}
