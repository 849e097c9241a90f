/*
 * Downloads carousel item images in sequence and stores each decoded bitmap through
 * DYCarouselUtils.SaveBitmapToStorage. startAllDownloads starts the first item with a non-empty
 * image URL. Every finished attempt, success or failure, calls updateDownLoad through
 * mImageLoaderListener, which starts the next item with a URL and decrements the remaining count.
 * The completion listener is invoked when that count drops below one. CURRENT_TASK_INDEX and
 * mCurrentItem are the shared state that ties each saved file to its item, and
 * mSynchronicDownloading chooses between the calling thread and AsyncTasks.
 */
package com.weldevex.dypush.dycarousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads the images of a list of carousel items, one after another
 */

public class DYBasicImageDownloader {

    public interface OnImageLoaderListener {
        public void onError(Exception exception);

        public void onComplete(String imageSavedUrl);
    }

    public interface DYDownloadsCompletedListener {
        public void onComplete();
    }

    /**
     * Position of the item this downloader instance is currently working on.
     */
    private int CURRENT_TASK_INDEX = 0;

    /**
     * Images still expected; updateDownLoad decrements it after each attempt and calls the
     * completion listener whenever it is below one afterwards.
     */
    private int mNumberOfImages;

    private ArrayList<DYCarouselItem> mCarousalItems;

    /**
     * This item receives the saved file location on success; it is set together with
     * CURRENT_TASK_INDEX before each download starts.
     */
    private DYCarouselItem mCurrentItem;

    private Context mContext;

    /**
     * When true, downloadAndSave runs on the calling thread, so each finished download starts the
     * next one inside the same call stack.
     */
    private boolean mSynchronicDownloading;

    private DYDownloadsCompletedListener mDownloadsCompletedListener;

    /**
     * Each attempt in downloadAndSave ends in one of these callbacks, and both advance the chain,
     * so a failed image does not stop the following ones.
     */
    private OnImageLoaderListener mImageLoaderListener = new OnImageLoaderListener() {


        @Override
        public void onComplete(String path) {
            updateDownLoad(path);
        }

        @Override
        public void onError(Exception exception) {
            updateDownLoad(null);
        }
    };

    public DYBasicImageDownloader(Context context, ArrayList<DYCarouselItem> carousalItems, int numberOfImages,
                                  boolean synchronicDownloading, DYDownloadsCompletedListener downloadsCompletedListener) {
        mCarousalItems = carousalItems;
        mContext = context;
        mDownloadsCompletedListener = downloadsCompletedListener;
        mNumberOfImages = numberOfImages;
        mSynchronicDownloading = synchronicDownloading;
    }

    public OnImageLoaderListener getOnImageLoaderListener() {
        return mImageLoaderListener;
    }

    private void asyncImageDownload(final String imageUrl) {
        DYImageDownloaderAsyncTask dyImageDownloaderAsyncTask = new DYImageDownloaderAsyncTask(imageUrl);

        // THREAD_POOL_EXECUTOR is used instead of execute(), so this task does not queue behind
        // other AsyncTasks on the serial executor.
        dyImageDownloaderAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void updateDownLoad(String imageUrl) {

        // Searches forward from the current index for the next item with an image URL, skipping
        // items with empty URLs. If none remains, the index stays where it is and no download
        // starts.
        for (int i = CURRENT_TASK_INDEX + 1; i < mCarousalItems.size(); i++) {
            if (!TextUtils.isEmpty(mCarousalItems.get(i).getImageUrl())) {
                CURRENT_TASK_INDEX = i;
                mCurrentItem = mCarousalItems.get(i);
                downloadImage(mCarousalItems.get(i).getImageUrl());
                break;
            }
        }


        // The decrement comes after the next download is started. In synchronous mode that
        // download has already finished by then, so the decrements run as the nested calls return.
        --mNumberOfImages;

        // For example, with numberOfImages 3 and three items that all have URLs, the third
        // finished attempt finds no next item, brings the count to 0 and calls onComplete.
        if (mNumberOfImages < 1 || CURRENT_TASK_INDEX > mCarousalItems.size() - 1) {
            mDownloadsCompletedListener.onComplete();
        }

    }


    /**
     * The boolean from downloadAndSave is not used here; progress is reported only through the
     * listener.
     */
    public void downloadImage(String imageUrl) {
        if (mSynchronicDownloading)
            downloadAndSave(imageUrl);
        else
            asyncImageDownload(imageUrl);
    }


    /**
     * Returns false if any step throws; in that case onError advances the chain. A null bitmap
     * returns true and also calls onError, so the chain continues.
     */
    public boolean downloadAndSave(String urlFile) {

        HttpURLConnection urlConnection = null;
        BufferedInputStream in = null;
        InputStream inputstream = null;
        boolean rc = true;
        // One timestamp per call is reused for the saved file name and for setImageFileName, so
        // the two stay equal.
        long millis = System.currentTimeMillis();
        String writtenFilePath = null;

        try {
            URL url = new URL(urlFile);
            // A URL that does not open an HttpURLConnection fails this cast, and the catch below
            // handles it.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // HttpURLConnection does not follow redirects that change protocol, such as http to
            // https, so a 301, 302 or 303 can still arrive here.
            urlConnection.setInstanceFollowRedirects(true);
            // follow a single redirect manually
            if (isRedirect(urlConnection.getResponseCode())) {
                url = new URL(urlConnection.getHeaderField("Location"));
                urlConnection.disconnect();
                // The second connection is not checked for another redirect; its stream is read
                // whatever its status, and an error status throws into the catch.
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            }
            inputstream = urlConnection.getInputStream();

            in = new BufferedInputStream(inputstream, 8192);
            // A response that is not a decodable image yields a null bitmap rather than an
            // exception.
            final Bitmap bitmap = BitmapFactory.decodeStream(in);

            if (bitmap != null) {
                // If saving returns null, writtenFilePath stays null, and the code after finally
                // reports that as an error.
                writtenFilePath = DYCarouselUtils.SaveBitmapToStorage(mContext, bitmap, "CarousalImage_" + millis);
            }
        } catch (Throwable e) {
            rc = false;
            mImageLoaderListener.onError(
                    new Exception("Downloaded file could not be decoded as bitmap", e));
        } finally {
            // Cleanup failures are only printed, so they do not change rc or fire another
            // callback.
            try {
                if (urlConnection != null)
                    urlConnection.disconnect();

                if (in != null)
                    in.close();

                if (inputstream != null)
                    inputstream.close();

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (writtenFilePath != null) {


            // mCurrentItem is null when downloadImage is called before startAllDownloads has
            // picked an item; the file is still saved and reported.
            if (mCurrentItem != null) {
                mCurrentItem.setImageFileLocation(writtenFilePath);
                mCurrentItem.setImageFileName("CarousalImage_" + millis);
            }

            mImageLoaderListener.onComplete(writtenFilePath);
        } else if (rc) {
            mImageLoaderListener.onError(new Exception("Downloaded file could not be decoded as bitmap"));
        }
        return rc;
    }


    /**
     * Starts only the first item with a non-empty image URL; the rest follow through
     * updateDownLoad. With no such item nothing downloads and the completion listener is not
     * called.
     */
    public void startAllDownloads() {
        if (mCarousalItems != null && mCarousalItems.size() > 0) {
            for (int i = 0; i < mCarousalItems.size(); i++) {
                if (!TextUtils.isEmpty(mCarousalItems.get(i).getImageUrl())) {
                    CURRENT_TASK_INDEX = i;
                    mCurrentItem = mCarousalItems.get(i);
                    downloadImage(mCarousalItems.get(i).getImageUrl());
                    break;
                }
            }
        }
    }

    /** Runs one download off the main thread. */
    private class DYImageDownloaderAsyncTask extends AsyncTask<Void, Void, Boolean> {
        private final String imageUrl;

        DYImageDownloaderAsyncTask(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return downloadAndSave(imageUrl);
        }
    }

    /**
     * Only 302, 301 and 303 count as redirects here; 307 and 308 do not.
     */
    private boolean isRedirect(int statusCode) {
        if (statusCode == HttpURLConnection.HTTP_MOVED_TEMP
                || statusCode == HttpURLConnection.HTTP_MOVED_PERM
                || statusCode == HttpURLConnection.HTTP_SEE_OTHER)
            return true;
        return false;
    }


}
