/*
 * Supplies Default2PdfStrategy instances to Dagger. The strategy needs no dependencies, so get
 * just calls the no-argument constructor and returns a new object on each call, while one shared
 * factory object serves every caller of create.
 */
package com.fendatec.editor.convert.strategy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class Default2PdfStrategy_Factory implements Factory<Default2PdfStrategy> {
  @Override
  public Default2PdfStrategy get() {
    return newInstance();
  }

  public static Default2PdfStrategy_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Default2PdfStrategy newInstance() {
    return new Default2PdfStrategy();
  }

  // Nested holder class, so the JVM builds INSTANCE only when create first touches it.
  public abstract static class InstanceHolder {
    public static final Default2PdfStrategy_Factory INSTANCE = new Default2PdfStrategy_Factory();
  }
}
