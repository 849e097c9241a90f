package otp;

/**
 * Marker type that the fragment component is cast to before OtpFragment is injected.
 */
public interface OtpFragment_GeneratedInjector {}
