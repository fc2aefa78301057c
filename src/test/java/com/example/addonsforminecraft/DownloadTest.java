/*
 * Tests downloading an add-on file from the detail screen. A tap on a download row and a Yes
 * answer start the transfer, waitUntil pumps the main looper until the result toast appears, and
 * the install dialog then opens the saved file through the app's content provider. The shared
 * startDownload helper returns the progress dialog so each test can check that it closed.
 */
package com.example.addonsforminecraft;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.example.addonsforminecraft.AppRunner.detail;
import static com.example.addonsforminecraft.AppRunner.idle;
import static com.example.addonsforminecraft.AppRunner.row;
import static com.example.addonsforminecraft.AppRunner.waitUntil;
import static com.example.addonsforminecraft.HomeTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Test
    public void downloadSavesTheFileAndInstallOpensItThroughTheProvider() throws Exception {
        // Granting storage write access up front lets the download start without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DetailActivity detail = detail(1);
        ProgressDialog progress = startDownload(detail);
        waitUntil(() -> "Download successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        // The file lands in the external Download folder and must match the served file byte for
        // byte.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/modern_city_1.mcworld");
        assertArrayEquals(Files.readAllBytes(new File("stubs/addonapi/files/modern_city_1.mcworld").toPath()),
                Files.readAllBytes(saved.toPath()));

        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(install.getWindow().getDecorView(), android.R.id.message).endsWith("Do you want to install it?"));
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The install intent points at a content URI from the app's provider rather than a file
        // path, and grants read access to whichever app receives it.
        assertEquals("content://com.example.addonsforminecraft.provider/downloads/modern_city_1.mcworld", view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void failedDownloadAndDeniedPermissionToast() throws Exception {
        DetailActivity detail = detail(1);
        // Pointing the first download at a file the local API server does not serve makes the
        // transfer fail.
        MainActivity.selectedAddon.downloads.get(0).originUrl = ApiClient.BASE_URL + "files/missing.mcworld";
        ProgressDialog progress = startDownload(detail);
        // Without the permission the screen asks for storage write access, and the test still
        // expects the transfer to run on to its error toast.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        waitUntil(() -> "Download error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());

        // Answering request code 1 with a denial gives the Can not download toast.
        detail.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Can not download", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the first download row and answers Yes. */
    private static ProgressDialog startDownload(DetailActivity detail) {
        RecyclerView downloads = detail.findViewById(R.id.rv_dowload_detail);
        row(downloads, 0).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to download it?", text(ask.getWindow().getDecorView(), android.R.id.message));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the Yes handler show the progress dialog before the shown dialogs are
        // scanned.
        idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                return (ProgressDialog) dialog;
            }
        }
        // Reached only when no ProgressDialog was shown after Yes.
        throw new AssertionError("no progress dialog");
    }
}
