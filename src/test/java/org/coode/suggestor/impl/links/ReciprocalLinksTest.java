/*
 * Tests ReciprocalExistentialLinkSuggestor on an ontology with one axiom, B SubClassOf inverse(p)
 * some A: asked for the links from A along p, it gives exactly one link, to B, with POSSIBLE
 * status.
 */
package org.coode.suggestor.impl.links;

import org.coode.suggestor.linkgraph.Link;
import org.coode.suggestor.test.SmallOntologyTestCase;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectProperty;

/**
 * Reciprocal links along p from A, with B SubClassOf inverse(p) some A.
 */
public class ReciprocalLinksTest extends SmallOntologyTestCase {

    public void testClassReachingBackIsLinked() throws OWLException {
        initEmpty();
        OWLClass a = cls("A"), b = cls("B");
        OWLObjectProperty p = prop("p");
        add(sub(b, df.getOWLObjectSomeRestriction(df.getOWLObjectPropertyInverse(p), a)));
        ReciprocalExistentialLinkSuggestor ls = new ReciprocalExistentialLinkSuggestor(sm.getReasoner(), df);
        // POSSIBLE fits the axiom, which makes each B reached from some A but forces no A to reach
        // a B.
        assertEquals(set(new Link(a, p, b, Link.POSSIBLE)), ls.getLinks(a, p));
    }
}
