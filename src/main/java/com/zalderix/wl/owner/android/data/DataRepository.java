/*
 * Eager singleton that creates the user, business and app repositories once, together with the
 * single instance. Every caller of get() therefore shares the same three repository objects for
 * the life of the process.
 */
package com.zalderix.wl.owner.android.data;

/**
 * Single entry to the repositories of user, business and app data.
 */
public final class DataRepository {

    /**
     * This is built when the class is initialised, so get() needs no locking or null check.
     */
    private static final DataRepository INSTANCE = new DataRepository();

    private final UserDataRepository mUserDataRepository = new UserDataRepository();
    private final BusinessDataRepository mBusinessDataRepository = new BusinessDataRepository();
    private final AppDataRepository mAppDataRepository = new AppDataRepository();

    /**
     * A private constructor keeps INSTANCE as the only DataRepository.
     */
    private DataRepository() {
    }

    public static DataRepository get() {
        return INSTANCE;
    }

    public UserDataRepository getUserDataRepository() {
        return mUserDataRepository;
    }

    public BusinessDataRepository getBusinessDataRepository() {
        return mBusinessDataRepository;
    }

    public AppDataRepository getAppDataRepository() {
        return mAppDataRepository;
    }
}
