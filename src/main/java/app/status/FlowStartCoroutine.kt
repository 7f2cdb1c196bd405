package app.status

// Collects the repository's update flow; the collection never completes.
suspend fun FETCH_COROUTINE(repo: FetchRepository) {
    // Uses the same collector as the event flow, built with 0 where that one passes 1.
    repo
        .state
        .updates
        .collect(RepositoryFlowCollector(repo, 0))
}

// Collects the repository's event flow; the collection never completes.
suspend fun FETCH_COROUTINE_ALT(repo: FetchRepository) {

    repo
        .state
        .events
        .collect(RepositoryFlowCollector(repo, 1))
}
