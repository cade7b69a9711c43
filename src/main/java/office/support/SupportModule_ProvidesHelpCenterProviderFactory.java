/*
 * Returns the HelpCenterProvider stored in the given SupportModule, refusing to hand back null.
 */
package office.support;

import java.util.Objects;

import office.jiul.Provider;

public final class SupportModule_ProvidesHelpCenterProviderFactory
    implements Provider {

  public static HelpCenterProvider providesHelpCenterProvider(SupportModule module) {
    HelpCenterProvider provides = module.helpCenterProvider;
    // A null field throws NullPointerException here with this message, rather than failing later
    // where the provider is used.
    Objects.requireNonNull(provides, "Cannot return null from a non-@Nullable @Provides method");
    return provides;
  }
}
