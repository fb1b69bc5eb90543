package app.injection;

/**
 * InjectableFragment casts i() to this interface to inject a LandingFragment.
 */
public interface FragmentInjector {
    void inject(LandingFragment landingFragment);
}
