package org.coode.suggestor.linkgraph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObject;

/**
 * Lists every loop-free path from a node back to a node with no backward links off the path, each
 * as a node list starting at start.
 */
public class LinkPathCreator {

    private CachedLinkGraph linkGraph;

    public LinkPathCreator(CachedLinkGraph linkGraph) {
        this.linkGraph = linkGraph;
    }

    public Set<List<OWLDescription>> getPathsToRoot(OWLDescription start) throws OWLException {
        return generatePathToRoot(Collections.singletonList(start));
    }


    private Set<List<OWLDescription>> generatePathToRoot(List<OWLDescription> visitedNodes) throws OWLException {
        Set<List<OWLDescription>> descrs = new HashSet<List<OWLDescription>>();

        OWLDescription current = visitedNodes.get(visitedNodes.size() - 1);

        Set<Link> links = linkGraph.getBackwardsLinks(current);

        // The path itself is the result, so a start with no backward links yields a single
        // one-element list.
        if (links == null || links.isEmpty()) {
           descrs.add(visitedNodes);
        }
        else {
            for (Link link : links) {
                OWLObject object = link.getObject();
                // Looping links are skipped and logged; a node whose only links loop ends the path.
                if (visitedNodes.contains(object)) {
                    System.out.println("LOOP DETECTED: " + current + " to " + object);
                    System.out.println("LinkPathCreator.getPathsToRoot: " + visitedNodes);
                }
                else {
                    List<OWLDescription> path = new ArrayList<OWLDescription>(visitedNodes);
                    // Every backward link object is taken to be a description.
                    path.add((OWLDescription) object);

                    descrs.addAll(generatePathToRoot(path));
                }
            }
        }
        if (descrs.isEmpty()) {
            descrs.add(visitedNodes);
        }

        return descrs;
    }    
}
