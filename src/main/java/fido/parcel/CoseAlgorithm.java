/*
 * Maps eight named constants to fixed negative integer ids, which getAlgoValue returns, so each
 * constant can be used wherever the Algorithm interface is expected.
 */
package fido.parcel;

import com.google.android.gms.fido.fido2.api.common.Algorithm;

public enum CoseAlgorithm implements Algorithm
{
    RS256(-257),
    RS384(-258),
    RS512(-259),
    @Deprecated
    LEGACY_RS1(-262),
    PS256(-37),
    PS384(-38),
    PS512(-39),
    RS1(-65535);

    private final int algorithmId;

    private CoseAlgorithm(int algorithmId)
    {
        this.algorithmId = algorithmId;
    }

    @Override
    public int getAlgoValue()
    {
        return algorithmId;
    }

}
