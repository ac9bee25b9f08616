/*
 * Holds three options as an immutable value type behind AbstractAdShield2Options getters, with
 * value-based equality, hashing and a readable toString.
 */
package ads.internal.webview;

public final class AdShield2Options extends AbstractAdShield2Options {
  public final String clientVersion;
  public final boolean shouldGetAdvertisingId;
  public final boolean isGooglePlayServicesAvailable;

  public AdShield2Options(
      String clientVersion, boolean shouldGetAdvertisingId, boolean isGooglePlayServicesAvailable) {
    this.clientVersion = clientVersion;
    this.shouldGetAdvertisingId = shouldGetAdvertisingId;
    this.isGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
  }

  @Override
  public final String getClientVersion() {
    return this.clientVersion;
  }

  @Override
  public final boolean getShouldGetAdvertisingId() {
    return this.shouldGetAdvertisingId;
  }

  @Override
  public final boolean getIsGooglePlayServicesAvailable() {
    return this.isGooglePlayServicesAvailable;
  }

  @Override
  public final String toString() {
    // String.valueOf keeps sizing from throwing on a null clientVersion; the 99 covers the 89
    // characters of fixed labels and braces plus up to 10 for the two booleans as "false".
    StringBuilder sb =
        new StringBuilder(String.valueOf(this.clientVersion).length() + 99);
    sb.append("AdShield2Options{clientVersion=");
    sb.append(this.clientVersion);
    sb.append(", shouldGetAdvertisingId=");
    sb.append(this.shouldGetAdvertisingId);
    sb.append(", isGooglePlayServicesAvailable=");
    sb.append(this.isGooglePlayServicesAvailable);
    sb.append("}");
    return sb.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AbstractAdShield2Options implementation can compare equal, because the other side is
    // read only through its getters.
    if (o instanceof AbstractAdShield2Options) {
      AbstractAdShield2Options other = (AbstractAdShield2Options) o;
      // clientVersion must be non-null here and in hashCode, since both call methods on it
      // directly.
      if (this.clientVersion.equals(other.getClientVersion())
          && this.shouldGetAdvertisingId == other.getShouldGetAdvertisingId()
          && this.isGooglePlayServicesAvailable == other.getIsGooglePlayServicesAvailable()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Chains the fields with the multiplier 1000003, and each boolean contributes 1231 for true or
    // 1237 for false, the same values as Boolean.hashCode.
    return ((((this.clientVersion.hashCode() ^ 1000003) * 1000003) ^ (this.shouldGetAdvertisingId ? 1231 : 1237)) * 1000003) ^ (this.isGooglePlayServicesAvailable ? 1231 : 1237);
  }
}
