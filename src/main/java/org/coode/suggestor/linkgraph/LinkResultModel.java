/*
 * Produces link suggestions for one property on a base description. Callers add CachedLinkGraphs
 * and optional proxy properties. getResults walks each graph backwards with a
 * LinkDescriptionCreator from chosen start nodes, adds the base's current fillers along each
 * proxy, and can filter the union with the reasoner. getRenderableObject and isCurrentProperty map
 * a built description back to a single class, so it can be shown and checked against the base's
 * current fillers.
 */
package org.coode.suggestor.linkgraph;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.coode.suggestor.api.SuggestorManager;
import org.coode.suggestor.util.FilterUtils;
import org.coode.suggestor.util.ResultModel;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLObjectIntersectionOf;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLPropertyExpression;

public class LinkResultModel implements ResultModel<OWLDescription> {

    private SuggestorManager sm;

    private OWLPropertyExpression p;

    private Set<OWLPropertyExpression> proxies;

    private OWLDescription base;

    private Set<OWLClass> clses;

    private Set<CachedLinkGraph> graphs;

    /**
     * Fixes the start nodes to these classes; with the other constructor clses stays null and
     * start nodes come from each graph's nodes instead.
     */
    public LinkResultModel(Set<OWLClass> clses, OWLObjectProperty p, OWLDescription base, SuggestorManager sm) {
        this(p, base, sm);
        this.clses = clses;
    }


    public LinkResultModel(OWLPropertyExpression p, OWLDescription base, SuggestorManager sm) {
        this.graphs = new HashSet<CachedLinkGraph>();
        this.proxies = new HashSet<OWLPropertyExpression>();
        this.p = p;
        this.base = base;
        this.sm = sm;
    }

    public void addGraph(CachedLinkGraph graph) throws OWLException {
        graphs.add(graph);
    }

    public void addGraphs(Set<CachedLinkGraph> graphs) {
        this.graphs.addAll(graphs);
    }


    public void addProxy(OWLObjectPropertyExpression proxy) {
        proxies.add(proxy);
    }


    public List<OWLDescription> getResults(boolean mostSpecific) throws OWLException {
        Set<OWLDescription> results = new HashSet<OWLDescription>();
        for (CachedLinkGraph graph : graphs) {
            LinkDescriptionCreator ldc = new LinkDescriptionCreator(graph, sm.getOWLDataFactory());

            // With given classes, a class absent from a graph just yields an empty set from that
            // graph's creator.
            if (clses != null) {
                for (OWLDescription cls : clses) {
                        for (OWLDescription result : ldc.generateBackwardDescriptions(cls)) {
                            results.add(result);
                        }
                }

            }
            else {
                for (OWLDescription cls : graph.getNodes()) {
                    // Only nodes in the asserted range of p start a walk, so each result begins at
                    // a node that can fill p.
                    if (sm.getFillerSuggestor().isInAssertedRange(cls, p)) {
                        for (OWLDescription result : ldc.generateBackwardDescriptions(cls)) {
                            results.add(result);
                        }
                    }
                }
            }
        }        
        // Proxy fillers are added as they are, without any graph walk.
        for (OWLPropertyExpression proxy : proxies) {
            for (OWLObject o : sm.getFillerSuggestor().getCurrentFillers(base, proxy, true)) {
                if (o instanceof OWLDescription) {
                    results.add((OWLDescription) o);
                }
            }
        }
        // Filtering runs on the gathered set before it is copied to the list; the list's order
        // follows the hash set.
        if (mostSpecific) {
            FilterUtils.filterDescriptions(results, sm.getReasoner());
        }
        return new ArrayList<OWLDescription>(results);
    }


    public boolean isCurrentProperty(OWLDescription result) throws OWLException {
        return sm.getFillerSuggestor().isCurrentFiller(getRenderableObject(result), getProperty(), getBase());    
    }



    public OWLPropertyExpression getProperty() {
        return p;
    }

    public OWLDescription getBase() {
        return base;
    }



    /**
     * For A and (p some B), built by LinkDescriptionCreator from a named start class A, this
     * returns A, the first class operand met; any other description, or an intersection with no
     * class operand, comes back unchanged.
     */
    public OWLDescription getRenderableObject(OWLDescription descr) throws OWLException {
        if (descr instanceof OWLObjectIntersectionOf) {
            for (OWLDescription op : ((OWLObjectIntersectionOf) descr).getOperands()) {
                if (op instanceof OWLClass) {
                    return op;
                }
            }
        }
        return descr;
    }

}
