package app.auth.modal;

import app.modal.BaseBottomSheet;

/**
 * The captcha check that the sign-in sheet adds before it retries a login; the check posts a
 * CaptchaSuccessEvent once it passes, and hides the activity's loading when its page has loaded.
 */
public class CaptchaFragment extends BaseBottomSheet {

    public CaptchaFragment() {
    }
}
