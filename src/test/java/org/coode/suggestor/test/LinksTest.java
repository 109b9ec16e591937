/*
 * Exercises the link layer on one small chain ontology: LinkSuggestor and its vetoes, the eager
 * CachedLinkGraph with the path and description creators built on it, the LazyLinkGraph cache,
 * LinkTreeModel as a tree over a cached graph, and LinkConstraintsModel with its LinkResultModel.
 * setUp calls initEmpty and adds the chain before every test, and the tests that add further
 * axioms or vetoes then rebuild or reset the graph they check. targets reduces a link set to the
 * objects reached with one status, so the assertions can compare plain sets.
 */
package org.coode.suggestor.test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.coode.suggestor.api.LinkSuggestor;
import org.coode.suggestor.exception.InconsistentClassException;
import org.coode.suggestor.linkgraph.CachedLinkGraph;
import org.coode.suggestor.linkgraph.LazyLinkGraph;
import org.coode.suggestor.linkgraph.Link;
import org.coode.suggestor.linkgraph.LinkConstraintsModel;
import org.coode.suggestor.linkgraph.LinkDescriptionCreator;
import org.coode.suggestor.linkgraph.LinkPathCreator;
import org.coode.suggestor.linkgraph.LinkResultModel;
import org.coode.suggestor.linkgraph.LinkTreeModel;
import org.coode.suggestor.linkgraph.LinkVeto;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLPropertyExpression;

/**
 * Links, link graphs and their models over a chain A -p-> B -q-> C, stated as A SubClassOf p some B
 * and B SubClassOf q some C.
 */
public class LinksTest extends SmallOntologyTestCase {

    /**
     * Set by setUp before each test; Thing is kept because links along p also reach owl:Thing, as
     * the assertions below expect.
     */
    private OWLClass a, b, c, thing;

    private OWLObjectProperty p, q;

    private Set<OWLPropertyExpression> pq;

    protected void setUp() throws Exception {
        initEmpty();
        a = cls("A");
        b = cls("B");
        c = cls("C");
        thing = df.getOWLThing();
        p = prop("p");
        q = prop("q");
        pq = set((OWLPropertyExpression) p, q);
        add(sub(a, some(p, b)), sub(b, some(q, c)));
    }

    private OWLDescription some(OWLObjectPropertyExpression prop, OWLDescription filler) {
        return df.getOWLObjectSomeRestriction(prop, filler);
    }

    /**
     * Keeps the objects of the links whose status equals status; links to the same object along
     * different properties collapse into one entry, and an empty input gives an empty set.
     */
    private static Set<OWLObject> targets(Set<Link> links, int status) {
        Set<OWLObject> targets = new HashSet<OWLObject>();
        for (Link link : links) {
            if (link.getStatus() == status) {
                targets.add(link.getObject());
            }
        }
        return targets;
    }

    public void testLinkSuggestorAndVetos() throws OWLException {
        OWLClass e = cls("E");
        // A min 0 restriction forces no p-successor, so E appears only as a POSSIBLE target, while
        // B and, through p some B, Thing are DEFINITE.
        add(sub(a, df.getOWLObjectMinCardinalityRestriction(p, 0, e)));
        LinkSuggestor ls = sm.getLinkSuggestor();
        Set<Link> links = ls.getLinks(a, p);
        assertEquals(set(thing, b), targets(links, Link.DEFINITE));
        assertEquals(set(e), targets(links, Link.POSSIBLE));

        // A veto rejecting B removes it from the definite targets; Thing stays because the veto
        // accepts every other node.
        ls.addVeto(new LinkVeto() {
            public boolean isValidNode(OWLObject node) {
                return !node.equals(b);
            }
        });
        assertEquals(set(thing), targets(ls.getLinks(a, p), Link.DEFINITE));
        // After clearVetos the suggestor gives a set equal to the first, unvetoed one.
        ls.clearVetos();
        assertEquals(links, ls.getLinks(a, p));
    }

    public void testCachedLinkGraphPathsAndDescriptions() throws OWLException {
        // true asks for full recursion, so B is followed along q as well and C is reached.
        CachedLinkGraph graph = new CachedLinkGraph(a, pq, sm, true);
        assertEquals(set(a, b, c, thing), graph.getNodes());
        // C's only backward link runs along inverse(q) to B and is POSSIBLE, not DEFINITE.
        assertEquals(set(new Link(c, df.getOWLObjectPropertyInverse(q), b, Link.POSSIBLE)),
                     graph.getBackwardsLinks(c));
        // The single path from C back to the root lists C first and ends at A.
        assertEquals(set(Arrays.<OWLDescription>asList(c, b, a)), new LinkPathCreator(graph).getPathsToRoot(c));
        LinkDescriptionCreator ldc = new LinkDescriptionCreator(graph, df);
        // Forward descriptions nest each step inside the one before: A and p some (B and q some
        // C).
        assertEquals(set(and(a, some(p, and(b, some(q, c))))), ldc.generateForwardDescriptions(a, c));
        OWLObjectPropertyExpression invP = df.getOWLObjectPropertyInverse(p);
        OWLObjectPropertyExpression invQ = df.getOWLObjectPropertyInverse(q);
        // Backward descriptions mirror this from C, using invQ and then invP.
        assertEquals(set(and(c, some(invQ, and(b, some(invP, a))))), ldc.generateBackwardDescriptions(c));

        // Without full recursion B is followed only along p, the property that reached it.
        graph.setRoot(a, pq, false);
        assertEquals(set(a, b, thing), graph.getNodes());

        // A loop C -p-> A ends at the second visit of A, and a node whose links all lead back
        // along the path ends the path.
        add(sub(c, some(p, a)));
        // setRoot rebuilds the graph so it takes in the C SubClassOf p some A axiom just added;
        // the node set and the path from C stay as before.
        graph.setRoot(a, pq, true);
        assertEquals(set(a, b, c, thing), graph.getNodes());
        assertEquals(set(Arrays.<OWLDescription>asList(c, b, a)), new LinkPathCreator(graph).getPathsToRoot(c));
        assertEquals(set(and(c, some(invQ, and(b, some(invP, a))))), ldc.generateBackwardDescriptions(c));
        sm.getLinkSuggestor().addVeto(new LinkVeto() {
            public boolean isValidNode(OWLObject node) {
                return !node.equals(thing);
            }
        });
        // Rebuilt after the veto on Thing, the graph keeps only the chain through B and C, so the
        // forward descriptions from A over all its paths are the one nested expression.
        graph.setRoot(a, pq, true);
        assertEquals(set(and(a, some(p, and(b, some(q, c))))), ldc.generateForwardDescriptions(a));
    }

    /**
     * LazyLinkGraph computes a node's links on first request and keeps them: the axiom added
     * afterwards is not seen, and the same set object comes back, until setRoot clears the cache.
     */
    public void testLazyLinkGraphCachesUntilSetRoot() throws OWLException {
        OWLClass e = cls("E");
        LazyLinkGraph graph = new LazyLinkGraph(a, pq, sm.getLinkSuggestor());
        Set<Link> links = graph.getForwardLinks(a);
        assertEquals(set(thing, b), targets(links, Link.DEFINITE));
        add(sub(a, some(p, e)));
        assertSame(links, graph.getForwardLinks(a));
        // Only properties with links from A are listed, so q is absent and its link set from A is
        // empty.
        assertEquals(set((OWLPropertyExpression) p), graph.getForwardProperties(a));
        assertEquals(links, graph.getForwardLinks(a, p));
        assertTrue(graph.getForwardLinks(a, q).isEmpty());
        graph.setRoot(a, pq);
        assertEquals(set(thing, b, e), targets(graph.getForwardLinks(a), Link.DEFINITE));
    }

    /**
     * Levels alternate: a node's children are LinkSets, one per property, and a LinkSet's children
     * are its links. From A there is one LinkSet, for p, with two links, to B and to Thing; the
     * link to B has one LinkSet, for q; the link to Thing has none, so it is a leaf.
     */
    public void testLinkTreeModel() throws OWLException {
        LinkTreeModel tree = new LinkTreeModel(new CachedLinkGraph(a, pq, sm, true));
        assertEquals(a, tree.getRoot());
        assertEquals(1, tree.getChildCount(a));
        LinkTreeModel.LinkSet linkSet = (LinkTreeModel.LinkSet) tree.getChild(a, 0);
        assertEquals(p, linkSet.getProperty());
        assertEquals(2, tree.getChildCount(linkSet));
        Link toB = new Link(a, p, b, Link.DEFINITE);
        // The link to B is found at index 0 although toB is a new instance, so the match is by
        // equal Link.
        assertEquals(0, tree.getIndexOfChild(linkSet, toB));
        LinkTreeModel.LinkSet fromB = (LinkTreeModel.LinkSet) tree.getChild(toB, 0);
        assertEquals(q, fromB.getProperty());
        assertTrue(tree.isLeaf(new Link(a, p, thing, Link.DEFINITE)));
    }

    /**
     * X reaches A along has, B is a sub class of D, and r has range D; the model for X over p
     * gives for r the results B and D, each joined with inverse(p) some A.
     */
    public void testLinkConstraintsAndResults() throws OWLException {
        OWLClass x = cls("X"), d = cls("D");
        OWLObjectProperty has = prop("has"), r = prop("r");
        add(sub(x, some(has, a)), sub(b, d), df.getOWLObjectPropertyRangeAxiom(r, d));
        LinkConstraintsModel model = new LinkConstraintsModel(x, set((OWLPropertyExpression) p), sm);
        LinkResultModel results = model.getResults(r);
        OWLDescription viaB = and(b, some(df.getOWLObjectPropertyInverse(p), a));
        OWLDescription viaD = and(d, some(df.getOWLObjectPropertyInverse(p), a));
        assertEquals(set(viaB, viaD), new HashSet<OWLDescription>(results.getResults(false)));
        // With true only viaB remains, since B SubClassOf D makes it the more specific of the two.
        List<OWLDescription> mostSpecific = results.getResults(true);
        assertEquals(Collections.singletonList(viaB), mostSpecific);
        // The renderable object of a result is its named class, here B.
        assertEquals(b, results.getRenderableObject(viaB));

        try {
            // An unsatisfiable base, X and not X, makes the constructor throw
            // InconsistentClassException.
            new LinkConstraintsModel(and(x, df.getOWLObjectComplementOf(x)), pq, sm);
            fail();
        }
        catch (InconsistentClassException e) {
        }
    }
}
