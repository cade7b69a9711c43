package com.mopub.common.privacy;

/**
 * Stand-in for the MoPub ad SDK's consent manager, which no registry serves. The second app's
 * home names it in its (empty) consent check; no ad network runs.
 */
public class PersonalInfoManager {
}
