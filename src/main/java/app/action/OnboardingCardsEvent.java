package app.action;

/**
 * The onboarding cards were shown. It carries no data; the hit tracker subscribes to it.
 */
public final class OnboardingCardsEvent {
}
