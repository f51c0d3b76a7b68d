package org.ow2.weblab.core.extended.factory;

import org.ow2.weblab.core.model.PieceOfKnowledge;
import org.ow2.weblab.core.model.ResultSet;

/**
 * Creates pieces of knowledge.
 */
public final class PoKFactory
{

    private PoKFactory()
    {
        // Only static methods.
    }

    /**
     * Creates an empty piece of knowledge and sets it as the result set's pok.
     *
     * @param resultSet
     *            the result set the pok describes
     * @return the new pok, whose URI is the result set's with a /pok suffix
     */
    public static PieceOfKnowledge createAndLinkPoK(final ResultSet resultSet)
    {
        final PieceOfKnowledge pok = new PieceOfKnowledge();
        pok.setUri(resultSet.getUri() + "/pok");
        // This replaces any pok the result set already had.
        resultSet.setPok(pok);
        return pok;
    }

}
