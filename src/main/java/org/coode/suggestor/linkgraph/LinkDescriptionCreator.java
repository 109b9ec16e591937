/*
 * Turns paths through a CachedLinkGraph into nested OWL class descriptions. Each public method
 * checks that its start node, and its end node where given, is in the graph, and otherwise returns
 * an empty immutable set. If the check passes, it hands a one-element path to a private recursive
 * walk. The walk extends the path one link at a time, skipping nodes already on it, and folds each
 * finished path back into the form current and (property some next). The backward and forward
 * walks differ only in which links they follow; the end-bounded walk keeps only paths that reach
 * the given end.
 */
package org.coode.suggestor.linkgraph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;

public class LinkDescriptionCreator {

    private CachedLinkGraph linkGraph;

    private OWLDataFactory df;

    public LinkDescriptionCreator(CachedLinkGraph linkGraph, OWLDataFactory df) {
        this.linkGraph = linkGraph;
        this.df = df;
    }

    /**
     * For example, if A has one backward link to B via p and B has none, the result is {A and (p
     * some B)}.
     */
    public Set<OWLDescription> generateBackwardDescriptions(OWLDescription start) {
        if (linkGraph.contains(start)) {
            return generateBackwardDescriptions(Collections.singletonList(start));
        } else {
            return Collections.EMPTY_SET;
        }
    }

    public Set<OWLDescription> generateForwardDescriptions(OWLDescription start) {
        if (linkGraph.contains(start)) {
            return generateForwardDescriptions(Collections.singletonList(start));
        } else {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Only paths from start that reach end are returned; if end is unreachable the set is empty
     * rather than holding start.
     */
    public Set<OWLDescription> generateForwardDescriptions(OWLDescription start, OWLDescription end) {
        if (linkGraph.contains(start) && linkGraph.contains(end)) {
            return generateForwardDescriptions(Collections.singletonList(start), end);
        } else {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * visitedNodes is the path so far and is never empty; its last element is the node being
     * expanded. A node with no backward links, or only links back along the path, ends the path
     * and is returned on its own.
     */
    private Set<OWLDescription> generateBackwardDescriptions(List<OWLDescription> visitedNodes) {
        Set<OWLDescription> descrs = new HashSet<OWLDescription>();

        OWLDescription current = visitedNodes.get(visitedNodes.size() - 1);

        Set<Link> links = linkGraph.getBackwardsLinks(current);

        if (links == null || links.isEmpty()) {
            descrs.add(current);
        } else {
            for (Link link : links) {
                OWLObject obj = link.getObject();
                // Links to objects that are not descriptions are ignored; if every link is ignored
                // or loops, the fallback below returns current alone.
                if (obj instanceof OWLDescription) {
                    if (visitedNodes.contains(obj)) {
                        System.out.println("LOOP DETECTED: " + current + " to " + link.getObject());
                        System.out.println("LinkDescriptionCreator.generateBackwardDescriptions");
                    } else {
                        // Each branch copies the path, so sibling branches never see each other's
                        // nodes and the same node may appear on different paths.
                        List<OWLDescription> path = new ArrayList<OWLDescription>(visitedNodes);
                        path.add((OWLDescription) obj);
                        // Every description from the deeper walk becomes one result here, so the
                        // number of results grows with the number of distinct loop-free paths.
                        for (OWLDescription next : generateBackwardDescriptions(path)) {
                            Set<OWLDescription> and = new HashSet<OWLDescription>();
                            and.add(current);
                            // The link's property wraps the deeper description: current C,
                            // property q and deeper result D give C and (q some D).
                            and.add(df.getOWLObjectSomeRestriction((OWLObjectPropertyExpression) link.getProperty(), next));
                            descrs.add(df.getOWLObjectIntersectionOf(and));
                        }
                    }
                }
            }
        }
        // Reached when every link was skipped, so a node whose links all loop still ends a path.
        if (descrs.isEmpty()) {
            descrs.add(current);
        }

        return descrs;
    }

    private Set<OWLDescription> generateForwardDescriptions(List<OWLDescription> visitedNodes) {
        Set<OWLDescription> descrs = new HashSet<OWLDescription>();

        OWLDescription current = visitedNodes.get(visitedNodes.size() - 1);

        Set<Link> links = linkGraph.getForwardLinks(current);

        // Same leaf rule as the backward walk: no forward links, or only looping ones, means the
        // node is returned alone.
        if (links == null || links.isEmpty()) {
            descrs.add(current);
        } else {
            for (Link link : links) {
                OWLObject obj = link.getObject();
                if (obj instanceof OWLDescription) {
                    if (visitedNodes.contains(obj)) {
                        System.out.println("LOOP DETECTED: " + current + " to " + link.getObject());
                        System.out.println("LinkDescriptionCreator.generateForwardDescriptions");
                    } else {
                        List<OWLDescription> path = new ArrayList<OWLDescription>(visitedNodes);
                        path.add((OWLDescription) obj);
                        // Mirrors the backward walk, nesting along forward links instead.
                        for (OWLDescription next : generateForwardDescriptions(path)) {
                            Set<OWLDescription> and = new HashSet<OWLDescription>();
                            and.add(current);
                            and.add(df.getOWLObjectSomeRestriction((OWLObjectPropertyExpression) link.getProperty(), next));
                            descrs.add(df.getOWLObjectIntersectionOf(and));
                        }
                    }
                }
            }
        }
        if (descrs.isEmpty()) {
            descrs.add(current);
        }

        return descrs;
    }

    private Set<OWLDescription> generateForwardDescriptions(List<OWLDescription> visitedNodes, OWLDescription end) {
        Set<OWLDescription> descrs = new HashSet<OWLDescription>();

        OWLDescription current = visitedNodes.get(visitedNodes.size() - 1);

        // The walk stops at end even if end has further links, so end is the innermost filler of
        // every result.
        if (current.equals(end)) {
            descrs.add(current);
        } else {

            Set<Link> links = linkGraph.getForwardLinks(current);

            // Unlike the other walks, a dead end adds nothing, so paths that miss end vanish and
            // current is kept only if some deeper path reached end.
            if (links != null) {
                for (Link link : links) {
                    OWLObject obj = link.getObject();
                    if (obj instanceof OWLDescription) {
                        if (visitedNodes.contains(obj)) {
                            System.out.println("LOOP DETECTED: " + current + " to " + link.getObject());
                            System.out.println("LinkDescriptionCreator.generateForwardDescriptions");
                        } else {
                            List<OWLDescription> path = new ArrayList<OWLDescription>(visitedNodes);
                            path.add((OWLDescription) obj);
                            for (OWLDescription next : generateForwardDescriptions(path, end)) {
                                Set<OWLDescription> and = new HashSet<OWLDescription>();
                                and.add(current);
                                and.add(df.getOWLObjectSomeRestriction((OWLObjectPropertyExpression) link.getProperty(),
                                        next));
                                descrs.add(df.getOWLObjectIntersectionOf(and));
                            }
                        }
                    }
                }
            }
        }

        return descrs;
    }
}
