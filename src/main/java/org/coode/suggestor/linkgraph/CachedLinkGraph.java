/*
 * Builds a whole link graph eagerly from a root by asking the manager's current link suggestor for
 * links at each node. It stores forward links per node and, for object properties, inverse
 * POSSIBLE links keyed by each link's target. `setRoot` resets both maps and walks depth-first,
 * using `forwardLinks` as the visited set, so each node is expanded once and cycles end. Queries
 * only read the maps. The single-argument constructor leaves the graph empty until `setRoot` is
 * called.
 */
package org.coode.suggestor.linkgraph;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.coode.suggestor.api.SuggestorManager;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectPropertyInverse;
import org.semanticweb.owl.model.OWLPropertyExpression;

public class CachedLinkGraph implements LinkGraph {

    private Logger logger = Logger.getLogger(CachedLinkGraph.class);

    private Map<OWLDescription, Set<Link>> forwardLinks = new HashMap<OWLDescription, Set<Link>>();
    private Map<OWLDescription, Set<Link>> backwardLinks = new HashMap<OWLDescription, Set<Link>>();

    /**
     * Kept for `toString`; the traversal uses the properties passed down through `handleNode`.
     */
    private Set<? extends OWLPropertyExpression> properties;

    private OWLDescription root;

    /**
     * When false, a node reached through a link is expanded only along that link's property.
     */
    private boolean recurseFully;

    private SuggestorManager sm;

    public CachedLinkGraph(SuggestorManager sm) {
        this.sm = sm;
    }

    public CachedLinkGraph(OWLDescription root, Set<? extends OWLPropertyExpression> properties,
                           SuggestorManager sm, boolean recurseFully) {
        this.sm = sm;
        setRoot(root, properties, recurseFully);
    }

    public OWLDescription getRoot() {
        return root;
    }

    /**
     * Every expanded node gets an entry even when it has no links, so a key here means the node
     * was visited.
     */
    public boolean contains(OWLDescription node) {
        return forwardLinks.containsKey(node);
    }

    public Set<Link> getBackwardsLinks(OWLDescription node) {
        // Backward links exist for any link target, including nodes never expanded themselves.
        if (backwardLinks.get(node) != null) {
            return Collections.unmodifiableSet(backwardLinks.get(node));
        }
        else {
            return Collections.EMPTY_SET;
        }
    }

    public Set<Link> getForwardLinks(OWLDescription node) {
        if (forwardLinks.get(node) != null) {
            return Collections.unmodifiableSet(forwardLinks.get(node));
        }
        else {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Builds a filtered copy on each call. Properties are matched by `equals`, so an inverse
     * expression doesn't match its named property.
     */
    public Set<Link> getForwardLinks(OWLDescription node, OWLPropertyExpression prop) {
        Set<Link> links = new HashSet<Link>();
        if (forwardLinks.get(node) != null) {
            for (Link link : forwardLinks.get(node)) {
                if (link.getProperty().equals(prop)) {
                    links.add(link);
                }
            }
        }
        return Collections.unmodifiableSet(links);
    }

    public Set<OWLPropertyExpression> getForwardProperties(OWLDescription node) {
        Set<OWLPropertyExpression> properties = new HashSet<OWLPropertyExpression>();
        if (forwardLinks.get(node) != null) {
            for (Link link : forwardLinks.get(node)) {
                properties.add(link.getProperty());
            }
        }
        return Collections.unmodifiableSet(properties);
    }

    /**
     * Returns the map's live key view, which reflects any later `setRoot`.
     */
    public Set<OWLDescription> getNodes() {
        return forwardLinks.keySet();
    }

    /**
     * Defaults to full recursion, so every reached node follows all the given properties.
     */
    public void setRoot(OWLDescription root, Set<? extends OWLPropertyExpression> properties) throws OWLException {
        setRoot(root, properties, true);
    }

    public void setRoot(OWLDescription root,
                        Set<? extends OWLPropertyExpression> properties, boolean recurseFully) {
        this.root = root;
        this.properties = properties;
        this.recurseFully = recurseFully;
        // Both maps must be cleared first, or nodes from the previous root would count as visited
        // and be skipped.
        forwardLinks.clear();
        backwardLinks.clear();
        handleNode(root, properties);
    }

    private void handleNode(final OWLDescription node,
                            final Set<? extends OWLPropertyExpression> followProperties) {
        // A null entry means the node hasn't been expanded yet.
        Set<Link> links = forwardLinks.get(node);
        if (links == null) {
            links = new HashSet<Link>();
            for (OWLPropertyExpression property : followProperties) {
                Set<Link> linksAlongProperty = sm.getLinkSuggestor().getLinks(node, property);
                if (property instanceof OWLObjectPropertyExpression) {
                    handleInverses(node, property, linksAlongProperty);
                }
                links.addAll(linksAlongProperty);
            }
            // The entry is stored before recursing so that a cycle stops. For example, with A
            // linking to B and B back to A, A already has an entry when B's link is followed, so
            // it is only logged.
            forwardLinks.put(node, links);
            for (Link link : links) {
                // Links whose object is not a description are kept but not followed.
                if (link.getObject() instanceof OWLDescription) {
                    if (recurseFully) {
                        handleNode((OWLDescription)link.getObject(), followProperties);
                    }
                    else {
                        // For example, if the root follows {p, q}, the target of a p-link is
                        // expanded only along p, and so are its own targets.
                        handleNode((OWLDescription)link.getObject(),
                                   Collections.singleton(link.getProperty()));
                    }
                }
            }
        }
        else {
            logger.debug("Already visited: " + node);
        }
    }

    /**
     * For each link node–p–X, records X–inverse(p)–node as a POSSIBLE link under X in
     * `backwardLinks`. Entries for the same X accumulate across every node that links to it.
     */
    private void handleInverses(OWLDescription node, OWLPropertyExpression property,
                                Set<Link> linksAlongProperty) {
        OWLObjectPropertyInverse invProp = sm.getOWLDataFactory().getOWLObjectPropertyInverse(
                (OWLObjectPropertyExpression)property);
        for (Link link : linksAlongProperty) {
            OWLDescription reciprocalRoot = (OWLDescription)link.getObject();
            Set<Link> reciprocals = backwardLinks.get(reciprocalRoot);
            if (reciprocals == null) {
                reciprocals = new HashSet<Link>();
            }
            reciprocals.add(new Link(reciprocalRoot, invProp, node, Link.POSSIBLE));
            backwardLinks.put(reciprocalRoot, reciprocals);
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("CachedLinkGraph(");
        sb.append(root);
        sb.append(", ");
        sb.append(properties);
        sb.append(")");
        sb.append("\nForward: ");
        sb.append(forwardLinks);
        sb.append("\nBackward: ");
        sb.append(backwardLinks);
        return sb.toString();
    }
}
