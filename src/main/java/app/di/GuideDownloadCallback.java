package app.di;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes a downloaded order file under the downloader's fileName in the app's downloads folder,
 * keeps its Uri on the downloader and reports the result to the downloader's listener.
 */
public final class GuideDownloadCallback implements Callback<ResponseBody> {
    private final GuideDownloader downloader;

    public GuideDownloadCallback(GuideDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful() || response.body() == null) {
            downloader.callback.onValueChanged(response.message(), false);
            return;
        }
        try {
            File file = new File(downloader.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloader.fileName);
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            downloader.fileUri = Uri.fromFile(file);
            downloader.callback.onValueChanged("", true);
        } catch (Exception e) {
            downloader.callback.onValueChanged(e.getLocalizedMessage(), false);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        downloader.callback.onValueChanged(t.getLocalizedMessage(), false);
    }
}
