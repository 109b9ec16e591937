/*
 * Link graph that works out a node's forward links only when they are first requested, then caches
 * them per node. The property-filtered and property-listing queries both go through
 * `getForwardLinks`, so they also trigger and reuse that cache. `setRoot` clears the cache and
 * stores the root and properties. The root is not used when computing links.
 */
package org.coode.suggestor.linkgraph;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.coode.suggestor.api.LinkSuggestor;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLPropertyExpression;

public class LazyLinkGraph implements LinkGraph {

    private LinkSuggestor suggestor;
    private Set<? extends OWLPropertyExpression> properties;
    private OWLDescription root;
    private Map<OWLDescription, Set<Link>> forwardLinks = new HashMap<OWLDescription, Set<Link>>();

    public LazyLinkGraph(OWLDescription root, Set<OWLPropertyExpression> properties,
                         LinkSuggestor suggestor) {
        this.suggestor = suggestor;
        // The checked exception that `setRoot` declares is logged here rather than propagated, so
        // construction always completes.
        try {
            setRoot(root, properties);
        }
        catch (OWLException e) {
            Logger.getLogger(CachedLinkGraph.class).error(e);
        }
    }

    public OWLDescription getRoot() {
        return root;
    }

    public Set<Link> getForwardLinks(OWLDescription node) throws OWLException {
        Set<Link> links = forwardLinks.get(node);
        // Any node can be queried, reachable from the root or not. An empty result is cached as an
        // empty set, so a node with no links isn't asked for again.
        if (links == null) {
            links = new HashSet<Link>();
            for (OWLPropertyExpression property : properties) {
                links.addAll(suggestor.getLinks(node, property));
            }
            forwardLinks.put(node, links);
        }
        // This is the cached set itself, so changing it changes what later calls see.
        return links;
    }

    public Set<Link> getForwardLinks(OWLDescription node,
                                     OWLPropertyExpression prop) throws OWLException {
        Set<Link> links = new HashSet<Link>();
        for (Link link : getForwardLinks(node)) {
            if (link.getProperty().equals(prop)) {
                links.add(link);
            }
        }
        return links;
    }

    public Set<OWLPropertyExpression> getForwardProperties(OWLDescription node) throws OWLException {
        Set<OWLPropertyExpression> props = new HashSet<OWLPropertyExpression>();
        for (Link link : getForwardLinks(node)) {
            props.add(link.getProperty());
        }
        return props;
    }

    /**
     * Clears the cache first so that links computed for an earlier property set aren't reused.
     */
    public void setRoot(OWLDescription root, Set<? extends OWLPropertyExpression> properties) throws OWLException {
        forwardLinks.clear();
        this.root = root;
        this.properties = properties;
    }
}
