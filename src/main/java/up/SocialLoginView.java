package up;

/**
 * The social sign-in sheet as its host activity and the social login flow hold it: told when the
 * sign-in went through.
 */
public interface SocialLoginView {

    void onLoginSuccess();
}
