/*
 * Holds stateless helpers that turn small positive enum codes into bracket characters, status
 * names or Status objects, and treat code 0 as null. Other helpers read typed elements out of
 * ASN.1 sequences, build strings from names, OIDs and runtime class names, and register algorithm
 * names with a ConfigurableProvider. Several of these helpers append to a caller's StringBuilder,
 * register its text, then return a new or seeded builder for the caller's next step. The only
 * state touched is the builder, provider or BitSet passed in.
 */
package okhttp3.internal.http2

import androidx.camera.camera2.internal.`Camera2CameraImpl$$ExternalSyntheticOutline0`
import io.opencensus.trace.Status
import java.security.spec.AlgorithmParameterSpec
import java.util.BitSet
import kotlin.jvm.internal.Intrinsics
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.ASN1TaggedObject
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.jcajce.provider.asymmetric.EC
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.bouncycastle.util.Arrays

abstract class EnumUnboxingLocalUtility {
    /**
     * The helpers sit in the companion object, so they are called on the class with no instance,
     * and no call keeps data for a later call.
     */
    companion object {

    // Maps an unboxed status code to its Status instance.
    fun toStatus(i: Int): Status? {

      return Status.STATUS_LIST[`Camera2CameraImpl$$ExternalSyntheticOutline0`.ordinal(i)]
    }

    /**
     * Codes 1 and 3 open with a brace and 2 and 4 with a bracket; getEnd gives the matching closer
     * for the same code, so getBegin(2) with getEnd(2) yields "[" and "]". Code 0 and any code
     * outside 1..4 throw.
     */
    fun getBegin(i: Int): Char {
        when (i) {
            1 -> {
                return '{'
            }
            2 -> {
                return '['
            }
            3 -> {
                return '{'
            }
            4 -> {
                return '['
            }
            else -> throw NullPointerException()
        }
    }

    fun getEnd(i: Int): Char {
        when (i) {
            1 -> {
                return '}'
            }
            2 -> {
                return ']'
            }
            3 -> {
                return '}'
            }
            4 -> {
                return ']'
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * intValueExact throws if the encoded integer does not fit in an Int, so no value is silently
     * truncated.
     */
    fun intAt(sequence: ASN1Sequence?, i: Int): Int {

      return ASN1Integer.getInstance(sequence!!.getObjectAt(i)).intValueExact()
    }

    /**
     * The whole builder text is returned, not just the exception text, and the caller's builder
     * keeps the appended part.
     */
    fun appendExceptionText(e: Exception?, builder: java.lang.StringBuilder): String {

      builder.append(e!!.toString())
      return builder.toString()
    }

    /**
     * The returned string has nothing to do with the registration: with s2 = "A" and s3 = "B" it
     * is "AB", and a null operand is added as the text "null".
     */
    fun addAlgorithmConcat(s: String?, s1: String?, s2: String?, s3: String?, provider: ConfigurableProvider?): String {

      provider!!.addAlgorithm(s, s1)
      return s2 + s3
    }

    /**
     * The runtime class of spec is used, so a subclass instance contributes the subclass name.
     */
    fun concatSpecClassName(s: String, spec: AlgorithmParameterSpec?): String {

      return s + spec!!.javaClass.name
    }

    /**
     * StringBuilder(String) throws on a null s, while a null identifier is added as "null".
     */
    fun concatOid(s: String?, identifier: ASN1ObjectIdentifier?): String {

      return java.lang.StringBuilder(s).append(identifier).toString()
    }

    fun concatOidAndSuffix(s: String?, identifier: ASN1ObjectIdentifier?, s1: String?): String {

      return java.lang.StringBuilder(s).append(identifier).append(s1).toString()
    }

    fun concatParamsClassName(s: String, parameters: CipherParameters?): String {

      return s + parameters!!.javaClass.name
    }

    fun appendSize(sequence: ASN1Sequence?, builder: java.lang.StringBuilder): String {

      builder.append(sequence!!.size())
      return builder.toString()
    }

    fun appendTagNo(object_: ASN1TaggedObject?, builder: java.lang.StringBuilder): String {

      builder.append(object_!!.tagNo)
      return builder.toString()
    }

    /**
     * Registers s2 with the value s + s1, then starts a fresh builder with s3 for the caller's
     * next name.
     */
    fun addAlgorithmNewBuilder(s: String?, s1: String?, s2: String?, s3: String?, provider: ConfigurableProvider?): java.lang.StringBuilder {

      provider!!.addAlgorithm(s2, s + s1)
      return java.lang.StringBuilder(s3)
    }

    /**
     * The caller's builder keeps s and s1 after the registration, and the returned builder is
     * empty.
     */
    fun appendAddAlgorithmNewBuilder(s: String?, s1: String?, s2: String?, builder: java.lang.StringBuilder, provider: ConfigurableProvider?): java.lang.StringBuilder {

      builder.append(s)
      builder.append(s1)
      provider!!.addAlgorithm(s2, builder.toString())
      return java.lang.StringBuilder()
    }

    /**
     * Here the key is the builder text ending in the OID, and s is the value, the reverse of the
     * other helpers.
     */
    fun appendOidAddAlgorithm(s: String?, s1: String?, builder: java.lang.StringBuilder, identifier: ASN1ObjectIdentifier?, provider: ConfigurableProvider): java.lang.StringBuilder {

      builder.append(identifier)
      provider.addAlgorithm(builder.toString(), s)
      return java.lang.StringBuilder(s1)
    }

    fun addAlgorithmStartBuilder(provider: ConfigurableProvider?, s: String?, s1: String?, s2: String?): java.lang.StringBuilder {

      provider!!.addAlgorithm(s, s1)
      return java.lang.StringBuilder(s2)
    }

    /**
     * Both names share one attribute map, and the map returned is that same EC.generalEcAttributes
     * object.
     */
    fun addEcAlgorithms(s: String?, s1: String?, s2: String?, s3: String?, provider: ConfigurableProvider?): Map<*, *> {

      provider!!.addAlgorithm(s, s1, EC.generalEcAttributes)
      provider.addAlgorithm(s2, s3, EC.generalEcAttributes)
      return EC.generalEcAttributes
    }

    /**
     * The constructor rejects a malformed OID string, and intern returns the shared instance for
     * that OID.
     */
    fun internOid(s: String?): ASN1ObjectIdentifier {

      return ASN1ObjectIdentifier(s).intern()
    }

    // Throws when an unboxed enum value is 0, which stands for null.
    fun checkEnumNotNull(i: Int) {

      if (i == 0) {
        val e = NullPointerException()
        Intrinsics.sanitizeStackTrace(e, Intrinsics::class.java.name)
        throw e
      }
    }

    fun appendTwoAndAddAlgorithm(s: String?, s1: String?, s2: String?, builder: java.lang.StringBuilder, provider: ConfigurableProvider) {

      builder.append(s)
      builder.append(s1)
      provider.addAlgorithm(s2, builder.toString())
    }

    fun appendAndAddAlgorithm(builder: java.lang.StringBuilder, s: String?, provider: ConfigurableProvider?, s1: String?) {

      builder.append(s)
      provider!!.addAlgorithm(s1, builder.toString())
    }

    fun appendOidAndAddAlgorithm(builder: java.lang.StringBuilder, identifier: ASN1ObjectIdentifier?, provider: ConfigurableProvider, s: String?) {

      builder.append(identifier)
      provider.addAlgorithm(builder.toString(), s)
    }

    /**
     * Setting an index twice has no further effect, and BitSet.set throws on a negative index.
     */
    fun setBits(set: BitSet, i: Int, i1: Int, i2: Int, i3: Int) {

      set.set(i)
      set.set(i1)
      set.set(i2)
      set.set(i3)
    }

    fun addAlgorithmWithOid(provider: ConfigurableProvider?, s: String?, s1: String?, s2: String?, identifier: ASN1ObjectIdentifier?) {

      provider!!.addAlgorithm(s2, identifier, s + s1)
    }

    /**
     * The copy keeps later changes by the caller out of the ASN.1 object, whereas octetsAt returns
     * getOctets' array with no extra copy.
     */
    fun cloneOctets(sequence: ASN1Sequence?, i: Int): ByteArray {

      return Arrays.clone(ASN1OctetString.getInstance(sequence!!.getObjectAt(i)).getOctets())
    }

    /**
     * Unlike appendOidAddAlgorithm, a null s1 is appended as "null" rather than throwing in the
     * StringBuilder constructor.
     */
    fun appendOidAddAlgorithmAppend(s: String?, s1: String?, builder: java.lang.StringBuilder, identifier: ASN1ObjectIdentifier?, provider: ConfigurableProvider): java.lang.StringBuilder {

      builder.append(identifier)
      provider.addAlgorithm(builder.toString(), s)
      return java.lang.StringBuilder().append(s1)
    }

    // Throws a parameter null error naming the calling method when an unboxed enum value is 0.
    fun checkEnumParameterNotNull(i: Int, s: String?) {

      // The first loop skips frames until one belongs to Intrinsics (or to this class when no
      // Intrinsics frame is on the stack), and the second skips the whole run of those frames.
      // The frame just after that run is the one named as the method in the message.
      if (i == 0) {
        val stackTrace = Thread.currentThread().stackTrace
        var name = Intrinsics::class.java.name
        // The fallback is the class of the object running this method, whose own frame is on the
        // stack, so the first loop below finds a match either way.
        if (stackTrace.none { it.className == name }) {
          name = javaClass.name
        }
        var i1 = 0
        while (stackTrace[i1].className != name) {
          i1++
        }
        while (stackTrace[i1].className == name) {
          i1++
        }
        val element = stackTrace[i1]
        val s1 = `Camera2CameraImpl$$ExternalSyntheticOutline0`.m_3("Parameter specified as non-null is null: method ",
                element.className, ".", element.methodName, ", parameter ").append(s).toString()
        val e = NullPointerException(s1)
        Intrinsics.sanitizeStackTrace(e, Intrinsics::class.java.name)
        throw e
      }
    }

    fun octetsAt(sequence: ASN1Sequence, i: Int): ByteArray {

      return ASN1OctetString.getInstance(sequence.getObjectAt(i)).getOctets()
    }

    /**
     * Maps codes 1 to 17 in order, so name(5) is "DEADLINE_EXCEEDED". Code 0, which stands for
     * null, and any larger code throw.
     */
    fun name(i: Int): String {

        when (i) {
            1 -> return "OK"
            2 -> return "CANCELLED"
            3 -> return "UNKNOWN"
            4 -> return "INVALID_ARGUMENT"
            5 -> return "DEADLINE_EXCEEDED"
            6 -> return "NOT_FOUND"
            7 -> return "ALREADY_EXISTS"
            8 -> return "PERMISSION_DENIED"
            9 -> return "RESOURCE_EXHAUSTED"
            10 -> return "FAILED_PRECONDITION"
            11 -> return "ABORTED"
            12 -> return "OUT_OF_RANGE"
            13 -> return "UNIMPLEMENTED"
            14 -> return "INTERNAL"
            15 -> return "UNAVAILABLE"
            16 -> return "DATA_LOSS"
            17 -> return "UNAUTHENTICATED"
            else -> throw NullPointerException()
        }
    }
    }
}
