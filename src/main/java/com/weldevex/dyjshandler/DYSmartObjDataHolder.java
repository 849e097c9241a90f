/*
 * Holds one smart object's props and a weak reference to the view showing them, and pulls the
 * HTML, image URL and image link out of those props. setSoProps stores the props; when the
 * selected variant carries the image template marker, it also reads both image values from
 * params.html. Preview events are read the same way after their URL-encoded params are decoded and
 * wrapped. Strings read from props pass through decodeURL. Extraction failures are logged rather
 * than thrown, leaving earlier values in place.
 */
package com.weldevex.dyjshandler;

import util.StringUtils;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class stores the smart object properties and the view it's
 * connected to.<br>
 * Additionally, it extracts the HTML and image data from the props.
 *
 */
public class DYSmartObjDataHolder {

	private int mId;
	private JSONObject mSoProps;
	/**
	 * Weak so the holder does not keep the view alive; getView returns null once the view is
	 * collected.
	 */
	private WeakReference<View> mViewRef;
	private String mFallbackURL;
	private String mSmartObjID;
	private String mHTMLCode;
	private String mImageURL, mImageLink;

	public DYSmartObjDataHolder(View view) {
		mViewRef = new WeakReference<View>(view);
		if (view != null) {
			mId = view.getId();
		}
	}

	/**
	 * Creates a JSONObject wrapping the decoded "params" of the preview event.
	 */
	@NonNull
	private JSONObject createDataFromPreview(JSONObject event) throws JSONException {
		// Wraps the decoded params under a "params" key so getImageURL and getImageLink read them
		// exactly as they read stored props.
		String data = StringUtils.concat("{\"params\":", decodeURL(event.getString("params")), "}");
		return new JSONObject(data);
	}

	private String decodeURL(String url) {
		try {
			// On any decoding failure the input string is returned unchanged.
			url = URLDecoder.decode(url, "UTF-8");
		} catch (Throwable t) {
		}
		return url;
	}

	private void setHTML(JSONObject soProps, String var) {
		if (var != null) {
			this.mHTMLCode = var;
		}
		// Only template variants carry image data, so for other variants the image fields keep
		// their earlier values.
		if (var.contains("!--DY_MOBILE_IMAGE_TEMPLATE--")) {
			try {
				mImageURL = getImageURL(soProps);
				mImageLink = getImageLink(soProps);
			} catch (Throwable e) {
				DYLogger.e(e);
			}
		}
	}

	public String getFallbackURL() {
		return mFallbackURL;
	}

	public String getHTMLCode() {
		return mHTMLCode;
	}

	public String getImageLink() {
		return mImageLink;
	}

	public String getImageURL() {
		return mImageURL;
	}

	public String getPreviewData(JSONObject event) {
		String params = null;

		try {
			// The view type picks the result: an ImageView gets the image URL, a WebView gets the
			// decoded selected variant, and any other view, or a collected one, gets null.
			if (getView() instanceof ImageView) {
				params = getImageURL(createDataFromPreview(event));

			} else if (getView() instanceof WebView) {
				params = decodeURL(event.getString("selectedVar"));

			}
		} catch (Throwable t) {
			DYLogger.e(t);
		}

		return params;
	}

	public String getPreviewImageLink(JSONObject event) {
		String link = null;
		try {
			if (getView() instanceof ImageView) {
				link = getImageLink(createDataFromPreview(event));
			}
		} catch (Throwable t) {
			DYLogger.e(t);
		}
		return link;
	}

	public String getSmartObjID() {
		return mSmartObjID;
	}

	public JSONObject getSoProps() {
		return mSoProps;
	}

	public View getView() {
		return mViewRef.get();
	}

	public boolean isWebView() {
		return mViewRef.get() instanceof WebView;
	}

	public void setFallbackURL(String pageFallbackUrl) {
		mFallbackURL = decodeURL(pageFallbackUrl);
	}

	public void setSmartObjID(String smartObjId) {
		mSmartObjID = smartObjId;
	}

	/**
	 * Stores the soProps, and extracts the HTML and image data from them.
	 *
	 * @param soProps
	 *            The props.
	 */
	public void setSoProps(JSONObject soProps) {
		try {
			if (soProps != null && soProps.length() > 0) {
				String var = soProps.getString("selectedVar");
				setHTML(soProps, var);
			}
		} catch (Throwable e) {
			DYLogger.e(e, DYStrUtils.buildStr("Failed to extract data from smart object error=", e.getMessage()));
		}
		// Props are stored even when extraction throws.
		mSoProps = soProps;
	}

	public void setView(View view) {
		if (view == null) {
			return;
		}

		int tmpId = view.getId();

		// The reference is replaced when the id or the view instance differs.
		if (mId != tmpId || mViewRef.get() != view) {
			mId = tmpId;
			mViewRef = new WeakReference<View>(view);
		}
	}

	private String getImageLink(JSONObject soProps) throws JSONException {
		JSONObject dyVar = soProps.getJSONObject("params");
		return decodeURL(dyVar.getJSONObject("html").getJSONObject("Image Link").getString("value"));
	}

	@NonNull
	private String getImageURL(JSONObject soProps) throws JSONException {
		JSONObject dyVar = soProps.getJSONObject("params");
		String imageUrl = decodeURL(dyVar.getJSONObject("html").getJSONObject("Image URL").getString("value"));

		// A value with no "http" anywhere, such as one beginning with "//", gets the "http:"
		// prefix; a value already containing "https" is left as is.
		if (!imageUrl.contains("http")) {
			imageUrl = "http:" + imageUrl;
		}

		return imageUrl;
	}
}
