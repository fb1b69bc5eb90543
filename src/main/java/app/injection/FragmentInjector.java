package app.injection;

/**
 * InjectableFragment casts generatedComponent() to this interface to inject a LandingFragment.
 */
public interface FragmentInjector {
    void inject(LandingFragment landingFragment);
}
