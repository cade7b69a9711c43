/*
 * Static helpers for display and device tasks: turning byte counts and dates into text, measuring
 * a filesystem's size, and opening the store page for a package.
 */
package word.alldocument.edit.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StatFs;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import office.belvedere.SizeFormatter;

public class Utility {
    // Formats a byte count using decimal (1000-based) units.
    public static String bytesToHuman(float size) {
        float kilo = 1000L;
        // Sizes below 1000 are printed directly, so 999 gives "999 byte". Negative values also
        // land in this branch.
        if (size < kilo) {
            return floatForm(size) + " byte";
        }
        // Each later range divides by its own unit through SizeFormatter. For example, 1500 falls
        // in [1000, 1000000), so it is formatted against 1000 with the KB suffix.
        if (size >= kilo && size < 1000000L) {
            return SizeFormatter.format(size, kilo, new StringBuilder(), " KB");
        }
        float mega = 1000000L;
        if (size >= mega && size < 1000000000L) {
            return SizeFormatter.format(size, mega, new StringBuilder(), " MB");
        }
        float giga = 1000000000L;
        if (size >= giga && size < 1000000000000L) {
            return SizeFormatter.format(size, giga, new StringBuilder(), " GB");
        }
        float tera = 1000000000000L;
        if (size >= tera && size < 1000000000000000L) {
            return SizeFormatter.format(size, tera, new StringBuilder(), " TB");
        }
        float peta = 1000000000000000L;
        if (size >= peta && size < 1000000000000000000L) {
            return SizeFormatter.format(size, peta, new StringBuilder(), " PB");
        }
        float exa = 1000000000000000000L;
        if (size >= exa) {
            return SizeFormatter.format(size, exa, new StringBuilder(), " EB");
        }
        // Reached only when every comparison is false, as happens with NaN.
        return "???";
    }

    public static String floatForm(float d) {
        // The #.## pattern keeps at most two decimals and drops trailing zeros, so 2.50 prints as
        // 2.5 and 3.456 as 3.46.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(d);
    }

    public static String formatTime(Date userDate) {
        // Gives day/month/year with two-digit day and month, using the default time zone and
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(userDate);
    }

    public static long totalMemory(File fx) {
        try {
            StatFs stfs = new StatFs(fx.getAbsolutePath());
            // Returns the filesystem's total capacity in bytes as block count times block size.
            // Any failure, such as an unreadable path, returns 0.
            return stfs.getBlockCountLong() * stfs.getBlockSizeLong();
        } catch (Exception e) {
            return 0L;
        }
    }

    public static void funcGotoGP(Context mContext, String packName) {
        try {
            // Only ActivityNotFoundException is caught here; any other exception from
            // startActivity reaches the caller.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "Not Show!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
