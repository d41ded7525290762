package common

// A handle on an API client.
interface ApiHandle
