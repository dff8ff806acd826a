// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A typed parameter value of the MCD-3D API. The data type is one of the MCD data type codes (e.g.
 * 1 ASCII string, 3 byte field, 4 float32, 5 float64, 7 int32, 10 uint16, 11 uint32, 13 uint8, 14
 * Unicode string); each getter or setter expects the matching type.
 */
public interface MCDValue {

    int getDataType();

    String getAsciistring() throws MCDException;

    void setAsciistring(String pValue) throws MCDException;

    byte[] getBytefield() throws MCDException;

    void setBytefield(byte[] pValue) throws MCDException;

    float getFloat32() throws MCDException;

    void setFloat32(float pValue) throws MCDException;

    double getFloat64() throws MCDException;

    void setFloat64(double pValue) throws MCDException;

    int getInt32() throws MCDException;

    void setInt32(int pValue) throws MCDException;

    short getUint8() throws MCDException;

    int getUint16() throws MCDException;

    long getUint32() throws MCDException;

    void setUint32(long pValue) throws MCDException;

    String getUnicode2string() throws MCDException;

    void setUnicode2string(String pValue) throws MCDException;

    String getValueAsString() throws MCDException;

    void setValueAsString(String pValue) throws MCDException;
}
