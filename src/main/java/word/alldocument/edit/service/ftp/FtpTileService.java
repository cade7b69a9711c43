package word.alldocument.edit.service.ftp;

import android.annotation.TargetApi;
import android.graphics.drawable.Icon;
import android.os.Environment;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.officedocument.word.docx.document.viewer.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@TargetApi(24)
public class FtpTileService extends TileService {
    public static final int STATE_DEFAULT = 0;

    // Shows the tile as active or inactive depending on whether the FTP server runs.
    public final void refreshTile() {
        // Any failure, such as no tile being bound, is swallowed and leaves the tile as it was.
        try {
            Tile qsTile = getQsTile();
            if (FtpService.Companion.isRunning()) {
                qsTile.setState(Tile.STATE_ACTIVE);
                qsTile.setIcon(Icon.createWithResource(this, R.drawable.ic_hwp));
            } else {
                qsTile.setState(Tile.STATE_INACTIVE);
                qsTile.setIcon(Icon.createWithResource(this, R.drawable.ic_pdf));
            }
            qsTile.updateTile();
        } catch (Exception ignored) {
        }
    }

    @Override // android.service.quicksettings.TileService
    public void onClick() {
        // If the device is locked, the action runs only after the user unlocks it. A tap stops a
        // running server, or serves the external storage.
        unlockAndRun(() -> {
            if (FtpService.Companion.isRunning()) {
                FtpService.Companion.stop(this);
            } else {
                FtpService.Companion.start(this, Environment.getExternalStorageDirectory().getPath());
            }
        });
    }

    @Subscribe
    public void onFtpReceiverActions(FtpService.FtpActionEvent event) {
        refreshTile();
    }

    @Override // android.service.quicksettings.TileService
    public void onStartListening() {
        super.onStartListening();
        // Paired with the unregister in onStopListening, so FTP events refresh the tile only while
        // it is shown.
        EventBus.getDefault().register(this);
        refreshTile();
    }

    @Override // android.service.quicksettings.TileService
    public void onStopListening() {
        super.onStopListening();
        EventBus.getDefault().unregister(this);
    }
}
