/*
 * Holds three references set once in the constructor and only read afterwards, derives the
 * Serieneinsatztermin from the stored IStufe on demand, and bases equality and hashing on all
 * three fields, with null allowed in each.
 */
package com.torvatec.psdz.api.data;

import javax.annotation.concurrent.Immutable;

@Immutable
public class VehicleCohortData {

  private final Baureihenverbund mBaureihenverbund;
  private final Baureihe mBaureihe;
  private final IStufe mBauIStufe;

  /**
   * No argument is checked, so any of the three may be null; the null-aware code in
   * getSerieneinsatzTermin, hashCode and equals handles that.
   */
  public VehicleCohortData(final Baureihenverbund pBaureihenverbund, final Baureihe pBaureihe, final IStufe pIStufe) {
    mBaureihenverbund = pBaureihenverbund;
    mBaureihe = pBaureihe;
    mBauIStufe = pIStufe;
  }

  public Baureihenverbund getBaureihenverbund() {
    return mBaureihenverbund;
  }

  public Baureihe getBaureihe() {
    return mBaureihe;
  }

  /**
   * <p>Get I-Stufe for vehicle.</p>
   *
   * @return I-Stufe for vehicle
   */
  public IStufe getBauIStufe() {
    return mBauIStufe;
  }

  /**
   * <p>Get present getSerieneinsatztermin.</p>
   *
   * @return getSerieneinsatztermin OR null, if there is no Serieneinsatztermin present (because BauIStufe was null)
   */
  public Serieneinsatztermin getSerieneinsatzTermin() {
    // A missing IStufe gives null instead of a NullPointerException.
    if (mBauIStufe == null) {
      return null;
    }
    return mBauIStufe.getSerieneinsatztermin();
  }

  /**
   * Formats the cohort data for logging.
   *
   * @return Formatted log message
   */
  public String formatForLogging() {
    return this.getClass() + " with member variables Baureihenverbund:'" + mBaureihenverbund + "', Baureihe:'" + mBaureihe
            + "', Serieneinsatztermin:'" + mBauIStufe + "'";
  }

  @Override
  public String toString() {
    return "VehicleCohortData [mBaureihenverbund=" + mBaureihenverbund + ", mBaureihe=" + mBaureihe + ", mBauIStufe=" + mBauIStufe + "]";
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // A null field adds 0, so instances that are equal always hash alike; with all three null the
    // result is 31*31*31 = 29791.
    result = prime * result + ((mBauIStufe == null) ? 0 : mBauIStufe.hashCode());
    result = prime * result + ((mBaureihe == null) ? 0 : mBaureihe.hashCode());
    result = prime * result + ((mBaureihenverbund == null) ? 0 : mBaureihenverbund.hashCode());
    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // The instanceof test lets an instance of a subclass with equal fields compare equal.
    if (!(obj instanceof VehicleCohortData)) {
      return false;
    }
    final VehicleCohortData other = (VehicleCohortData) obj;
    // Two null fields count as equal; otherwise the field's own equals decides.
    if (mBauIStufe == null) {
      if (other.mBauIStufe != null) {
        return false;
      }
    } else if (!mBauIStufe.equals(other.mBauIStufe)) {
      return false;
    }
    if (mBaureihe == null) {
      if (other.mBaureihe != null) {
        return false;
      }
    } else if (!mBaureihe.equals(other.mBaureihe)) {
      return false;
    }
    if (mBaureihenverbund == null) {
      if (other.mBaureihenverbund != null) {
        return false;
      }
    } else if (!mBaureihenverbund.equals(other.mBaureihenverbund)) {
      return false;
    }
    return true;
  }
}
