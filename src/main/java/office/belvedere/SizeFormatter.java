package office.belvedere;

import word.alldocument.edit.utils.Utility;

/** A size in the given unit: the quotient as Utility.floatForm writes it, then the unit's name. */
public final class SizeFormatter {

    public static String format(float size, float unit, StringBuilder out, String suffix) {
        return out.append(Utility.floatForm(size / unit)).append(suffix).toString();
    }
}
