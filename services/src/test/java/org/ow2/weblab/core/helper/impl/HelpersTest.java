/*
 * Checks that retrieval statements written into a piece of knowledge can be read back through the
 * Jena helpers. The first test writes with WRetrievalAnnotator, switching to an inner subject for
 * the hit, adds one statement directly with JenaPoKHelper, then reads all of them through a fresh
 * helper and checks the saved XML for typed literals. The second test reads an annotation held by
 * a sub-query through a helper built on the enclosing composed query.
 */
package org.ow2.weblab.core.helper.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.util.List;

import org.junit.Test;
import org.ow2.weblab.core.extended.util.ResourceUtil;
import org.ow2.weblab.core.model.Annotation;
import org.ow2.weblab.core.model.ComposedQuery;
import org.ow2.weblab.core.model.Operator;
import org.ow2.weblab.core.model.PieceOfKnowledge;
import org.ow2.weblab.core.model.StringQuery;
import org.ow2.weblab.core.model.retrieval.WRetrievalAnnotator;

/**
 * What the annotator writes reads back through the helpers.
 */
public class HelpersTest
{

    private static final String R = WRetrievalAnnotator.RETRIEVAL;

    @Test
    public void annotatorWritesTypedStatementsOnSubjectAndInnerSubject() throws Exception
    {
        final PieceOfKnowledge pok = new PieceOfKnowledge();
        pok.setUri("weblab://test/pok");
        final WRetrievalAnnotator wra = new WRetrievalAnnotator(new URI("weblab://test/set"), pok);
        wra.writeNumberOfResults(7);
        wra.writeHit(new URI("weblab://test/hit"));
        // From here until endInnerAnnotator, the rank, score and link are written with the hit as
        // subject instead of the set.
        wra.startInnerAnnotatorOn(new URI("weblab://test/hit"));
        wra.writeRank(3);
        wra.writeScore(1.5);
        wra.writeLinkedTo(new URI("http://doc/1"));
        wra.endInnerAnnotator();
        // Because the inner annotator was ended, this limit goes back onto the set, as the
        // hasExpectedLimit assertion on the set expects.
        wra.writeExpectedLimit(10);
        new JenaPoKHelper(pok).createLitStat("weblab://test/set", R + "isRankedAscending", "true");

        // A new helper over the same pok sees both the annotator's statements and the one created
        // directly above.
        final JenaPoKHelper helper = new JenaPoKHelper(pok);
        assertEquals(List.of("7"), helper.getLitsOnPredSubj("weblab://test/set", R + "hasNumberOfResults"));
        assertEquals(List.of("10"), helper.getLitsOnPredSubj("weblab://test/set", R + "hasExpectedLimit"));
        assertEquals(List.of("true"), helper.getLitsOnPredSubj("weblab://test/set", R + "isRankedAscending"));
        assertEquals(List.of("weblab://test/hit"), helper.getRessOnPredSubj("weblab://test/set", R + "hasHit"));
        assertEquals(List.of("3"), helper.getLitsOnPredSubj("weblab://test/hit", R + "hasRank"));
        assertEquals(List.of("http://doc/1"), helper.getRessOnPredSubj("weblab://test/hit", R + "isLinkedTo"));
        // Shows the rank landed only on the hit, not on the set.
        assertTrue(helper.getLitsOnPredSubj("weblab://test/set", R + "hasRank").isEmpty());

        final String xml = ResourceUtil.saveToXMLString(pok);
        // The number of results and the rank come out as int literals; the score is checked only
        // here, as a double literal.
        assertTrue(xml, xml.contains("http://www.w3.org/2001/XMLSchema#int"));
        assertTrue(xml, xml.contains("http://www.w3.org/2001/XMLSchema#double"));
    }

    @Test
    public void resourceHelperOnComposedQuerySeesSubQueryAnnotation()
    {
        final StringQuery sub = new StringQuery();
        sub.setUri("weblab://test/sub");
        final Annotation annotation = new Annotation();
        new JenaPoKHelper(annotation).createResStat("weblab://test/sub", R + "hasScope", "http://purl.org/dc/elements/1.1/title");
        sub.getAnnotation().add(annotation);
        final ComposedQuery composed = new ComposedQuery();
        composed.setUri("weblab://test/composed");
        composed.setOperator(Operator.AND);
        composed.getQuery().add(sub);

        // The annotation sits on the sub-query, not on the composed query, so this helper must
        // look inside nested queries to find it.
        assertEquals(List.of("http://purl.org/dc/elements/1.1/title"), new JenaResourceHelper(composed).getRessOnPredSubj("weblab://test/sub", R + "hasScope"));
    }

}
