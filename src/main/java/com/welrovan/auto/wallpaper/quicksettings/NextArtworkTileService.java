/*
 * Shows its quick-settings tile as active while listening, and on each tap sends the next-artwork
 * command through SourceManager.
 */
package com.welrovan.auto.wallpaper.quicksettings;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.welrovan.auto.wallpaper.api.MuzeiContract;
import com.welrovan.auto.wallpaper.sources.SourceManager;

/** The quick-settings tile "Next wallpaper": asks the selected source for its next artwork. */
public class NextArtworkTileService extends TileService {

    @Override
    public void onStartListening() {
        Tile tile = getQsTile();
        // getQsTile can give null when no tile is bound.
        if (tile != null) {
            tile.setState(Tile.STATE_ACTIVE);
            // The new state shows only after updateTile.
            tile.updateTile();
        }
    }

    @Override
    public void onClick() {
        SourceManager.sendAction(this, MuzeiContract.COMMAND_ID_NEXT_ARTWORK);
    }
}
