/*
 * Stores every argument of one RoundedProgressBar call so that Compose can replay it when that
 * scope recomposes. invoke receives the composer and an Integer flags argument. It then derives
 * fresh changed flags from the stored ones and calls MDC.RoundedProgressBar_8dZTq4M with the saved
 * progress, modifier, three colors and two option ints.
 */
package com.fendatec.editor.convert.ui.component;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.slf4j.MDC;

// Recomposition callback that re-invokes RoundedProgressBar with the captured arguments.
public final class RoundedProgressBarContent implements Function2 {
   public final float progress;
   public final Modifier modifier;
   public final long trackColor;
   public final long progressColor;
   public final long outlineColor;
   public final int firstOption;
   public final int secondOption;
   public final int changed;

   public RoundedProgressBarContent(float progress, Modifier modifier, long trackColor, long progressColor, long outlineColor, int firstOption, int secondOption, int changed) {
      this.progress = progress;
      this.modifier = modifier;
      this.trackColor = trackColor;
      this.progressColor = progressColor;
      this.outlineColor = outlineColor;
      this.firstOption = firstOption;
      this.secondOption = secondOption;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      ComposerImpl composer = (ComposerImpl)composerArg;
      ((Integer)flagsArg).getClass();
      // Sets the lowest bit before Updater.updateChangedFlags adjusts the stored flags, so a
      // changed value of 6 becomes 7 and this replay is marked as forced.
      int updatedFlags = Updater.updateChangedFlags(this.changed | 1);
      int first = this.firstOption;
      int second = this.secondOption;
      MDC.RoundedProgressBar_8dZTq4M(this.progress, this.modifier, this.trackColor, this.progressColor, this.outlineColor, first, second, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
